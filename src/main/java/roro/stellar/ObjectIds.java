/*
 * Shares two ASN.1 object identifiers, each parsed once from its dotted-decimal string when the
 * interface initializes.
 */
package roro.stellar;

public interface ObjectIds {
    public static final org.bouncycastle.asn1.ASN1ObjectIdentifier firstOid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("0.4.0.127.0.15.1.1.13.0");
    public static final org.bouncycastle.asn1.ASN1ObjectIdentifier secondOid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("0.4.0.127.0.15.1.1.14.0");
}
