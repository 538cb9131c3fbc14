// Stand-in for the e-correspondence schema's attachment kind codes.
package urn.dpt.eyazisma.schema.xsd.kodekturu;

public enum STKodEkTuru {
    DED, FZK, HRF
}
