package com.aspose.note;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.*;

class OutlineRoundTripTest {

    @Test
    void outlineSavedAsOneLoadsBackItsCannotBeSelectedFlag() throws Exception {
        Document document = new Document();
        Page page = new Page();
        Outline outline = new Outline();
        outline.setCannotBeSelected(true);
        OutlineElement element = new OutlineElement();
        RichText text = new RichText();
        text.setText("body");
        element.appendChildLast(text);
        outline.appendChildLast(element);
        page.appendChildLast(outline);
        document.appendChildLast(page);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out, new OneSaveOptions());

        Document loaded = new Document(new ByteArrayInputStream(out.toByteArray()));

        RichText body = loaded.getChildNodes(RichText.class).stream()
                .filter(t -> t.getText().equals("body")).findFirst().orElseThrow();
        Outline back = (Outline) ((OutlineElement) body.getParentNode()).getParentNode();
        assertTrue(back.getCannotBeSelected());
    }
}
