/*
 * Holds the image link and the PDF link of a generated certificate, exposed through plain getters.
 */
package com.freeit.java.models.certificate;

public class ModelCertificateDownload {
    public String certimagelink;
    public String certpdflink;

    public String getCertimagelink() { return certimagelink; }
    public String getCertpdflink() { return certpdflink; }
}
