/*
 * Stand-in for the U8 framework's init result.
 */
package com.u8.sdk;

public class InitResult {

    private String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
