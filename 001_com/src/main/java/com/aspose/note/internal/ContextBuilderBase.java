/*
 * Base class for builders that turn a hierarchy node into a property list. It holds a
 * revision-proxy builder that subclasses reach through getBuilder. Each add helper appends at most
 * one record made by RecordFactory2. Most helpers skip values that would be a default (false,
 * zero, null or an empty list), so only values that are set reach the list. Subclasses implement
 * build and call these helpers.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

abstract class ContextBuilderBase<THierarchyNode extends SizeProvider, TRevisionProxyContextBuilder> {
    private TRevisionProxyContextBuilder builder;

    protected ContextBuilderBase(TRevisionProxyContextBuilder builder) {
        setBuilder(builder);
    }

    protected TRevisionProxyContextBuilder getBuilder() {
        return builder;
    }

    private void setBuilder(TRevisionProxyContextBuilder builder) {
        this.builder = builder;
    }

    abstract public void build(THierarchyNode hierarchyNode);

    /**
     * A false value adds nothing, so only true values produce a record, and that record is written
     * as true.
     */
    protected void addBoolProperty(List<Property> properties, int propertyId, boolean value) {
        if (!value) return;
        properties.addItem(RecordFactory2.boolProperty(propertyId, true));
    }

    /**
     * Zero is skipped; any other value becomes an int16Property record.
     */
    protected void addIntProperty(List<Property> properties, int propertyId, int value) {
        if (value == 0) return;

        properties.addItem(RecordFactory2.int16Property(propertyId, value));
    }

    /**
     * Same zero rule as addIntProperty, but the value is written with int32Property.
     */
    protected void addCompactIntProperty(List<Property> properties, int propertyId, int value) {
        if (value == 0) return;

        properties.addItem(RecordFactory2.int32Property(propertyId, value));
    }

    /**
     * Always adds a record: skipIfDefault is false, so no comparison with Color2.DEFAULT is made,
     * and copies of the colors are passed on.
     */
    protected void addColorProperty(List<Property> properties, int propertyId, Color2 color, Color2 contextColor) {
        addColorPropertyIfChanged(properties, propertyId, color.copy(), contextColor.copy(), Color2.DEFAULT.copy(), false);
    }

    protected void addColorPropertyIfChanged(List<Property> properties, int propertyId, Color2 color, Color2 contextColor,
                                             Color2 defaultColor, boolean skipIfDefault) {
        // With skipIfDefault set, a color equal to defaultColor adds nothing; otherwise copies of
        // both colors go into the record.
        if (skipIfDefault && Color2.areEqual(color, defaultColor)) return;

        Color2 colorValue = color.copy();
        Color2 colorContextValue = contextColor.copy();
        properties.addItem(RecordFactory2.colorProperty(propertyId, colorValue, colorContextValue));
    }

    protected void addFloatProperty(List<Property> properties, int propertyId, float value) {
        // Adds a record only when the magnitude exceeds Float.MIN_VALUE, the smallest positive
        // float. So 0.0f, -0.0f and ±Float.MIN_VALUE are skipped, while 0.5f is added.
        if (IntMath.abs(value) > Float.MIN_VALUE) {
            properties.addItem(RecordFactory2.singleProperty(propertyId, value));
        }
    }

    protected void addStringProperty(List<Property> properties, int propertyId, String value) {
        // Only null is skipped; an empty string still produces a record.
        if (value == null) return;
        properties.addItem(RecordFactory2.unicodeStringProperty(propertyId, value));
    }

    protected void addObjectProperty(List<Property> properties, int propertyId, Anchor value) {
        // A null anchor adds nothing; otherwise the anchor is written as a border property.
        if (value == null) return;

        properties.addItem(RecordFactory2.borderProperty(propertyId, value));
    }

    protected void addObjectIdsWithDoubleCount(List<Property> properties, List<ObjectHandle> objectIds, IGenericList<ObjectHandle> idList) {
        // An empty id list adds nothing. Otherwise a count property with id 13435 holding the list
        // size is added, and the ids are appended to objectIds, so the count matches the ids added
        // here; three ids give a count of 3.
        if (idList.size() == 0) return;
        properties.addItem(RecordFactory2.doubleProperty(13435, Casts.convert(idList.size(), Casts.INT32)));
        objectIds.addRange(idList);
    }

    protected void addObjectIdsWithInt64Count(List<Property> properties, List<ObjectHandle> objectIds, IGenericList<ObjectHandle> idList) {
        // Same as addObjectIdsWithDoubleCount, except the count goes into an int64Property with id
        // 7523.
        if (idList.size() == 0) return;
        properties.addItem(RecordFactory2.int64Property(7523, Casts.convert(Integer.valueOf(idList.size()), Casts.INT32)));
        objectIds.addRange(idList);
    }
}
