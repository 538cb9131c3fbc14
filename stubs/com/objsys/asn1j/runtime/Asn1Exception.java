// Stand-in for the ASN.1 runtime of the signature library: a decoding failure.
package com.objsys.asn1j.runtime;

public class Asn1Exception extends Exception {

    public Asn1Exception(Throwable cause) {
        super(cause);
    }
}
