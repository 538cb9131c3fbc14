/*
 * A package-private enum that has no constants.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

enum ContentType {
}
