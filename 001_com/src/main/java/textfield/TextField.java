package textfield;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * A text field on a rounded white card with a soft shadow of the chosen colour below and right.
 */
public class TextField extends JTextField {

	private static final long serialVersionUID = 1L;
	private Color shadowColor = new Color(170, 170, 170);

	public TextField() {
		// Not opaque, so super.paintComponent draws only the text over the card and not a
		// background over the shadow.
		setOpaque(false);
		// Right and bottom insets are 4 larger than left and top, which keeps the text off the
		// shadow strip.
		setBorder(BorderFactory.createEmptyBorder(5, 10, 9, 14));
	}

	public void setShadowColor(Color shadowColor) {
		this.shadowColor = shadowColor;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int w = getWidth(), h = getHeight();
		for (int i = 4; i > 0; i--) {
			// Alpha 60 / i gives 15, 20, 30, 60 for offsets 4 to 1, so the layers nearest the card
			// are darkest.
			g2.setColor(new Color(shadowColor.getRed(), shadowColor.getGreen(), shadowColor.getBlue(), 60 / i));
			g2.fillRoundRect(i, i, w - 4, h - 4, 10, 10);
		}
		g2.setColor(Color.WHITE);
		// The card is drawn last, at the origin, so only the 4 px band right of and below it still
		// shows the shadow.
		g2.fillRoundRect(0, 0, w - 4, h - 4, 10, 10);
		g2.dispose();
		super.paintComponent(g);
	}
}
