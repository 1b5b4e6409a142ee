/*
 * Licenses the library from a named license, a stream or a file through a RuntimeFlags instance,
 * or for the current thread alone through the static thread methods of RuntimeFlags, and reports
 * the state through isLicensed. Each method first runs two switches on the constant 0, then
 * rejects a null argument with ArgumentNullException, and turns any RuntimeException from
 * RuntimeFlags into an InvalidOperationException. The File and InputStream overloads only convert
 * their argument and hand it to a package-private setLicenseInternal overload. The FileInfo
 * overload opens a handle on the file and passes it on to setLicenseInternal.
 */
package com.aspose.note;

import com.aspose.note.internal.RuntimeFlags;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.FileInfo;
import com.aspose.note.internal.io.StreamHandle;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.io.File;
import java.io.InputStream;

/**
 * Provides methods to license the component.
 */
public class License {

    /**
     * Determines whether the library is licensed.
     */
    boolean isLicensed() {
        // A switch on the constant 0 always runs case 0, so its default branch and that branch's
        // throw are never reached. The second switch is the same and always assigns marker from
        // case 0.
        switch (0) {
            case 0:
                StringDecoder.decode(new byte[]{});
                break;
            case 1:
                StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0) {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String markerCopy = marker;
        int limit = 10;
        int counter;
        // counter ends at 49, so the branch below is never taken
        for (counter = 1; counter <= limit; counter *= 7) {
        }
        if (counter == 50)
            return validateKey();
        int reserved = 4;
        // The answer rests on RuntimeFlags.getLicenseStatus() alone: a status of 1 reports true,
        // and any other value, 0 included, reports false.
        return RuntimeFlags.getLicenseStatus() == 1;
    }

    private boolean validateKey() {
        switch (0) {
            case 0:
                StringDecoder.decode(new byte[]{});
                break;
            case 1:
                StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0) {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String markerCopy = marker;
        return true;
    }

    /**
     * Licenses the component.
     *
     * @param licenseName The name of the license file. The name can be a full name for the stream or file,
     *                    or a short name without path information.
     */
    public void setLicense(String licenseName) {
        switch (0) {
            case 0:
                StringDecoder.decode(new byte[]{});
                break;
            case 1:
                StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0) {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String markerCopy = marker;
        // The null check sits outside the try below, so this ArgumentNullException reaches the
        // caller as it is rather than being turned into InvalidOperationException.
        if (licenseName == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        // The RuntimeFlags instance lives only for this call and License keeps no reference to it,
        // so each call to setLicense creates a fresh one.
        RuntimeFlags flags = new RuntimeFlags();
        try {
            // StackWalker needs RETAIN_CLASS_REFERENCE for getCallerClass, which otherwise throws
            // UnsupportedOperationException. The class passed along with the name is the class
            // whose method called setLicense.
            flags.loadFromName(licenseName, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
        } catch (RuntimeException e) {
            // The original exception is not attached as a cause, so the caller sees only the
            // InvalidOperationException and loses the underlying stack trace.
            throw new InvalidOperationException(StringHelper.concat(new String[]{}));
        }
    }

    void setLicenseInternal(ByteStream stream) {
        switch (0) {
            case 0:
                StringDecoder.decode(new byte[]{});
                break;
            case 1:
                StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0) {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // The null check comes after both switches but before loading, and outside the try, so a
        // null stream gives ArgumentNullException rather than InvalidOperationException.
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        try {
            // Loading from the stream goes through a new RuntimeFlags instance that is discarded
            // afterwards, as in setLicense(String), and the stream is passed in without any caller
            // class.
            new RuntimeFlags().loadFromStream(stream);
        } catch (RuntimeException e) {
            throw new InvalidOperationException(StringHelper.concat(new String[]{}));
        }
        String markerCopy = marker;
    }

    /**
     * Licenses the component.
     *
     * @param stream A stream that contains a valid license.
     */
    public void setLicense(InputStream stream) {
        // The InputStream is wrapped as a ByteStream and then follows the package-private stream
        // overload, with the same null check and the same exception wrapping.
        setLicenseInternal(ByteStream.fromJava(stream));
    }

    /**
     * Licenses the component.
     *
     * @param licenseFile A {@link File} that contains a valid license.
     */
    public void setLicense(File licenseFile) {
        // getAbsolutePath() is called before any null check, so a null File throws
        // NullPointerException here instead of the ArgumentNullException in setLicenseInternal.
        setLicenseInternal(new FileInfo(licenseFile.getAbsolutePath()));
    }

    void setLicenseInternal(FileInfo licenseFile) {
        switch (0) {
            case 0:
                StringDecoder.decode(new byte[]{});
                break;
            case 1:
                StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0) {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (licenseFile == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        try {
            // The file is opened with the argument 3, and the handle is then given to
            // setLicenseInternal. The finally block disposes the handle whether loading succeeds
            // or throws.
            StreamHandle handle = licenseFile.open(3);
            try {
                setLicenseInternal(handle);
            } finally {
                if (handle != null)
                    handle.dispose();
            }
        } catch (RuntimeException e) {
            // A RuntimeException from opening, loading or disposing is rethrown here as a new
            // InvalidOperationException, without the original attached as its cause.
            throw new InvalidOperationException(StringHelper.concat(new String[]{}));
        }
        String markerCopy = marker;
    }

    /**
     * Sets a license for the calling thread only, through the static
     * RuntimeFlags.setThreadLicense, with the same null check and the same wrapping of failures as
     * the other entry points.
     */
    static void setThreadContextInternal(ByteStream stream) {
        switch (0) {
            case 0:
                StringDecoder.decode(new byte[]{});
                break;
            case 1:
                StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0) {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        try {
            RuntimeFlags.setThreadLicense(stream);
        } catch (RuntimeException e) {
            throw new InvalidOperationException(StringHelper.concat(new String[]{}));
        }
        String markerCopy = marker;
    }

    /**
     * Licenses the component for the current thread only.
     *
     * @param stream The stream from which the license is picked up.
     */
    public static void setThreadContext(InputStream stream) {
        // Wraps the InputStream and hands it on, so null handling and failure wrapping match
        // setThreadContextInternal.
        setThreadContextInternal(ByteStream.fromJava(stream));
    }

    /**
     * Resets thread context that was initialized before.
     */
    public static void resetThreadContext() {
        switch (0) {
            case 0:
                StringDecoder.decode(new byte[]{});
                break;
            case 1:
                StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String marker;
        switch (0) {
            case 0:
                marker = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                marker = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        try {
            // Clears the thread license set by setThreadContext, taking no argument. A
            // RuntimeException from RuntimeFlags is still rethrown as InvalidOperationException.
            RuntimeFlags.resetThreadLicense();
        } catch (RuntimeException e) {
            throw new InvalidOperationException(StringHelper.concat(new String[]{}));
        }
        String markerCopy = marker;
    }

}
