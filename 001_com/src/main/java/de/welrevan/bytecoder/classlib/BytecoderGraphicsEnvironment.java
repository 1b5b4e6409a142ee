/*
 * Describes a single local screen: the count is always 1 and makeScreenDevice returns a new
 * BytecoderGraphicsDevice whatever screen number it gets.
 */
package de.welrevan.bytecoder.classlib;

import java.awt.GraphicsDevice;

import sun.java2d.SunGraphicsEnvironment;

public class BytecoderGraphicsEnvironment extends SunGraphicsEnvironment {

    @Override
    protected int getNumScreens() {
        return 1;
    }

    @Override
    protected GraphicsDevice makeScreenDevice(int screennum) {
        return new BytecoderGraphicsDevice();
    }

    @Override
    public boolean isDisplayLocal() {
        return true;
    }
}
