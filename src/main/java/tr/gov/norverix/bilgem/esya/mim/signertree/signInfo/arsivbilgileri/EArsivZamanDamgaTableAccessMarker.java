package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

// Marker type for the listener's package-private constructor.
class EArsivZamanDamgaTableAccessMarker {
}
