/*
 * Builds a throwaway RSA PKI once, when the class is first used. The PKI is a self-signed CA, plus
 * a user certificate and a time-stamping certificate issued by that CA. The static block writes
 * the CA certificate into a temporary trust folder and writes two PKCS#12 stores that hold the
 * user key and chain. It then sets system properties so the program under test reads those files.
 * The cms, cmsWithCounterSigner and xades methods build signature files from the same keys. They
 * share the timestamp, crl and ocsp helpers, so each embedded reference matches its embedded value
 * and the test certificates.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.io.*;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.*;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.*;

import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.*;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.bouncycastle.asn1.*;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.esf.*;
import org.bouncycastle.asn1.ess.OtherCertID;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.ocsp.BasicOCSPResponse;
import org.bouncycastle.asn1.ocsp.ResponderID;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.*;
import org.bouncycastle.cert.ocsp.*;
import org.bouncycastle.cms.*;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.*;
import org.bouncycastle.tsp.*;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

// test keys, certificates and signature files, all made here; settings point the program at them
public final class TestPki {

    /**
     * Milliseconds in a day: 24 * 3600 * 1000 = 86,400,000. The long literal makes the last
     * product long, so the int day offsets in cert, multiplied by DAY, are computed in long
     * arithmetic.
     */
    public static final long DAY = 24 * 3600 * 1000L;
    /**
     * Cut to whole seconds, for example 1,234,567 ms becomes 1,234,000 ms. Certificate, CRL and
     * time-stamp times read back at second precision then compare equal to NOW, and
     * NOW.toInstant() prints with no fraction, as the XAdES text and the tests expect.
     */
    public static final Date NOW = new Date(System.currentTimeMillis() / 1000 * 1000);
    public static final File DIR;
    /**
     * These initializers run in textual order before the static block, so the keys exist when the
     * block builds the certificates.
     */
    public static final KeyPair CA_KEY = rsa();
    public static final KeyPair USER_KEY = rsa();
    public static final KeyPair TSA_KEY = rsa();
    public static final X509Certificate CA;
    public static final X509Certificate USER;
    public static final X509Certificate TSA;
    /**
     * The bytes every signature here covers. The tests also compare a document written by the
     * program against them.
     */
    public static final byte[] CONTENT = "imzalanan belge".getBytes();
    /**
     * Declared before the static block, so it is already 1 when the block runs. The block's three
     * cert calls then give serial 1 to CA, 2 to USER and 3 to TSA, and later cert calls continue
     * from 4. If this line came after the block, its initializer would reset the counter to 1 and
     * repeat those serials.
     */
    private static int serial = 1;

    static {
        try {
            DIR = Files.createTempDirectory("imzaagaci-test").toFile();
            // Self-signed: the subject equals the issuer and the CA's own key signs. The
            // certificate is valid from one day before NOW to thirty days after.
            CA = cert("CN=Test CA", CA_KEY.getPublic(), "CN=Test CA", CA_KEY.getPrivate(), -1, 30, null);
            USER = cert("CN=Test User", USER_KEY.getPublic(), "CN=Test CA", CA_KEY.getPrivate(), -1, 30, null);
            // The TSA certificate gets a critical time-stamping extended key usage. BouncyCastle's
            // TimeStampTokenGenerator checks its signer certificate for that.
            TSA = cert("CN=Test TSA", TSA_KEY.getPublic(), "CN=Test CA", CA_KEY.getPrivate(), -1, 30, KeyPurposeId.id_kp_timeStamping);
            File trusted = new File(DIR, "guvenilir");
            trusted.mkdir();
            // DER bytes of the CA, the only file in the folder that the trusted-certificates
            // property points to.
            Files.write(new File(trusted, "ca.cer").toPath(), CA.getEncoded());
            System.setProperty(EUserSettings.TRUSTED_CERTIFICATES, trusted.getPath());
            // These calls must come after USER and CA are set, because p12 stores them as the
            // key's chain. The card store's password "1234" is the PIN the wizard tests accept.
            System.setProperty("smartcard.p12", p12("kart.p12", "1234").getPath());
            System.setProperty("mobile.p12", p12("mobil.p12", "mobil").getPath());
            System.setProperty("mobile.password", "mobil");
        } catch (Exception e) {
            // A failure here fails class initialization. Any later use of TestPki in the same JVM
            // then throws NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestPki() {
    }

    /**
     * Wraps the checked exception so the method can be used in the static field initializers. The
     * key size is the provider's default.
     */
    private static KeyPair rsa() {
        try {
            return KeyPairGenerator.getInstance("RSA").generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ContentSigner signer(PrivateKey key) throws Exception {
        return new JcaContentSignerBuilder("SHA256withRSA").build(key);
    }

    /**
     * fromDay and toDay are day offsets from NOW; for example, -20 and -10 give a certificate that
     * expired ten days ago. The issuer string is only written as a name and is not matched against
     * issuerKey, so a certificate can name an issuer whose key did not sign it. Each call takes
     * the next serial. A non-null purpose adds a critical extended key usage.
     */
    public static X509Certificate cert(String subject, PublicKey key, String issuer, PrivateKey issuerKey, int fromDay, int toDay,
            KeyPurposeId purpose) throws Exception {
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(serial++),
                new Date(NOW.getTime() + fromDay * DAY), new Date(NOW.getTime() + toDay * DAY), new X500Name(subject), key);
        if (purpose != null) {
            builder.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(purpose));
        }
        return new JcaX509CertificateConverter().getCertificate(builder.build(signer(issuerKey)));
    }

    private static File p12(String name, String password) throws Exception {
        // A JDK PKCS12 keystore property that stores certificates unencrypted. It is set globally
        // on each call.
        System.setProperty("keystore.pkcs12.certProtectionAlgorithm", "NONE");
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        // One entry, alias "imza". The key is protected by the store password, and the chain runs
        // from the user up to the CA.
        store.setKeyEntry("imza", USER_KEY.getPrivate(), password.toCharArray(), new Certificate[]{USER, CA});
        File file = new File(DIR, name);
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, password.toCharArray());
        }
        return file;
    }

    /**
     * Writes into the temporary folder and replaces any earlier file of the same name.
     */
    public static File write(String name, byte[] data) throws Exception {
        File file = new File(DIR, name);
        Files.write(file.toPath(), data);
        return file;
    }

    private static SignerInfoGenerator signerInfo(KeyPair key, X509Certificate cert) throws Exception {
        return new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build()).build(signer(key.getPrivate()), cert);
    }

    /**
     * Returns the DER of a TimeStampToken over the SHA-256 digest of data, with serial 1 and
     * generation time NOW. Because the key and time are fixed, each call over the same data yields
     * the same stamp.
     */
    private static byte[] timestamp(byte[] data) throws Exception {
        TimeStampTokenGenerator generator = new TimeStampTokenGenerator(signerInfo(TSA_KEY, TSA),
                new JcaDigestCalculatorProviderBuilder().build().get(new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256)),
                new ASN1ObjectIdentifier("1.2.3.4"));
        generator.addCertificates(new JcaCertStore(List.of(TSA)));
        TimeStampRequestGenerator request = new TimeStampRequestGenerator();
        // With certReq set, the generator puts the TSA certificate added above into the token;
        // otherwise the token would carry no certificate.
        request.setCertReq(true);
        return generator.generate(request.generate(TSPAlgorithms.SHA256, MessageDigest.getInstance("SHA-256").digest(data)), BigInteger.ONE, NOW).getEncoded();
    }

    /**
     * The CRL is issued by the CA at NOW, with its next update one day later. Its one entry,
     * serial 99, is none of the certificates made at load time (serials 1 to 3). RSA PKCS#1 v1.5
     * signing is deterministic, so each call returns the same bytes, and the SHA-1 hash in cms's
     * revocation references matches the CRL in its revocation values.
     */
    private static byte[] crl() throws Exception {
        X509v2CRLBuilder builder = new X509v2CRLBuilder(new X500Name("CN=Test CA"), NOW);
        builder.setNextUpdate(new Date(NOW.getTime() + DAY));
        builder.addCRLEntry(BigInteger.valueOf(99), NOW, CRLReason.keyCompromise);
        return builder.build(signer(CA_KEY.getPrivate())).getEncoded();
    }

    /**
     * A BasicOCSPResponse from the CA by name, reporting USER's serial as good, produced at NOW
     * and without responder certificates. The CertificateID hashes the CA's name and key with
     * SHA-1.
     */
    private static byte[] ocsp() throws Exception {
        BasicOCSPRespBuilder builder = new BasicOCSPRespBuilder(new RespID(new X500Name("CN=Test CA")));
        builder.addResponse(new CertificateID(new JcaDigestCalculatorProviderBuilder().build().get(CertificateID.HASH_SHA1),
                new JcaX509CertificateHolder(CA), USER.getSerialNumber()), CertificateStatus.GOOD);
        return builder.build(signer(CA_KEY.getPrivate()), null, NOW).getEncoded();
    }

    // a CMS signature by the test user; full: with a signature time-stamp, certificate and revocation values and references
    public static byte[] cms(boolean attached, boolean full) throws Exception {
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(signerInfo(USER_KEY, USER));
        // Only USER goes into the SignedData certificates; CA and TSA reach a full signature
        // through certValues.
        generator.addCertificates(new JcaCertStore(List.of(USER)));
        CMSSignedData signedData = generator.generate(new CMSProcessableByteArray(CONTENT), attached);
        if (!full) {
            return signedData.getEncoded();
        }
        // The generator has one signer, so the first is the only one.
        SignerInformation signer = signedData.getSignerInfos().getSigners().iterator().next();
        ASN1EncodableVector attributes = new ASN1EncodableVector();
        // The signature time-stamp covers this signer's signature value bytes.
        attributes.add(new Attribute(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken, new DERSet(ASN1Primitive.fromByteArray(timestamp(signer.getSignature())))));
        attributes.add(new Attribute(ESFAttributes.certValues, new DERSet(new DERSequence(new ASN1Encodable[]{
            org.bouncycastle.asn1.x509.Certificate.getInstance(CA.getEncoded()), org.bouncycastle.asn1.x509.Certificate.getInstance(TSA.getEncoded())}))));
        attributes.add(new Attribute(ESFAttributes.revocationValues, new DERSet(new RevocationValues(new CertificateList[]{CertificateList.getInstance(crl())},
                new BasicOCSPResponse[]{BasicOCSPResponse.getInstance(ocsp())}, null))));
        attributes.add(new Attribute(ESFAttributes.certificateRefs, new DERSet(new DERSequence(new OtherCertID(new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256),
                MessageDigest.getInstance("SHA-256").digest(CA.getEncoded()), new IssuerSerial(new X500Name("CN=Test CA"), CA.getSerialNumber()))))));
        attributes.add(new Attribute(ESFAttributes.revocationRefs, new DERSet(new DERSequence(new CrlOcspRef(
                new CrlListID(new CrlValidatedID[]{new CrlValidatedID(new OtherHash(MessageDigest.getInstance("SHA-1").digest(crl())),
                    new CrlIdentifier(new X500Name("CN=Test CA"), new ASN1UTCTime(NOW)))}),
                new OcspListID(new OcspResponsesID[]{new OcspResponsesID(new OcspIdentifier(new ResponderID(new X500Name("CN=Test CA")), new ASN1GeneralizedTime(NOW)))}),
                null)))));
        // Unsigned attributes are outside the signed digest, so adding them after signing leaves
        // the signature valid. The call returns a new SignerInformation, which must then replace
        // the old one in the SignedData.
        signer = SignerInformation.replaceUnsignedAttributes(signer, new AttributeTable(attributes));
        return CMSSignedData.replaceSigners(signedData, new SignerInformationStore(signer)).getEncoded();
    }

    // two signers, the test user and the CA, and the TSA key counter-signing the user
    public static byte[] cmsWithCounterSigner() throws Exception {
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(signerInfo(USER_KEY, USER));
        generator.addSignerInfoGenerator(signerInfo(CA_KEY, CA));
        generator.addCertificates(new JcaCertStore(List.of(USER, CA, TSA)));
        CMSSignedData signedData = generator.generate(new CMSProcessableByteArray(CONTENT), true);
        CMSSignedDataGenerator counterGenerator = new CMSSignedDataGenerator();
        counterGenerator.addSignerInfoGenerator(signerInfo(TSA_KEY, TSA));
        List<SignerInformation> signers = new ArrayList<>(signedData.getSignerInfos().getSigners());
        // The two signers are picked out by serial number rather than by position; USER has serial
        // 2 and CA has serial 1, and the issuer is the same for both.
        SignerInformation user = signers.get(0).getSID().getSerialNumber().equals(USER.getSerialNumber()) ? signers.get(0) : signers.get(1);
        // The counter-signature signs the user's signature value and is attached as an unsigned
        // attribute. Putting it at the same index keeps the CA signer unchanged.
        signers.set(signers.indexOf(user), SignerInformation.addCounterSigners(user, counterGenerator.generateCounterSigners(user)));
        return CMSSignedData.replaceSigners(signedData, new SignerInformationStore(signers)).getEncoded();
    }

    private static String base64(byte[] data) {
        // The standard encoder adds no line breaks, so the text fits inside one XML element.
        return Base64.getEncoder().encodeToString(data);
    }

    // an enveloped XAdES-T signature by the test user, with certificate and revocation values and references
    public static byte[] xades() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The XML signature DOM API and the namespaced properties need a namespace-aware parser.
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader("<belge>imzalanan belge</belge>")));
        // XAdES properties in their default namespace, with the ds prefix declared for the
        // issuer-serial children. Every time is NOW.toInstant(), the same second as the CRL, OCSP
        // and time-stamp. The OCSP value is wrapped as a full response with status SUCCESSFUL,
        // where cms embeds the basic response.
        String properties = "<QualifyingProperties xmlns='http://uri.etsi.org/01903/v1.3.2#' xmlns:ds='http://www.w3.org/2000/09/xmldsig#'>"
                + "<SignedProperties><SignedSignatureProperties><SigningTime>" + NOW.toInstant() + "</SigningTime>"
                + "</SignedSignatureProperties></SignedProperties><UnsignedProperties><UnsignedSignatureProperties>"
                + "<SignatureTimeStamp><EncapsulatedTimeStamp>" + base64(timestamp(CONTENT)) + "</EncapsulatedTimeStamp></SignatureTimeStamp>"
                + "<CompleteCertificateRefs><CertRefs><Cert><IssuerSerial><ds:X509IssuerName>CN=Test CA</ds:X509IssuerName>"
                + "<ds:X509SerialNumber>" + CA.getSerialNumber() + "</ds:X509SerialNumber></IssuerSerial></Cert></CertRefs></CompleteCertificateRefs>"
                + "<CompleteRevocationRefs><CRLRefs><CRLRef><CRLIdentifier><Issuer>CN=Test CA</Issuer><IssueTime>"
                + NOW.toInstant() + "</IssueTime></CRLIdentifier></CRLRef></CRLRefs><OCSPRefs><OCSPRef><OCSPIdentifier>"
                + "<ResponderID><ByName>CN=Test CA</ByName></ResponderID><ProducedAt>" + NOW.toInstant()
                + "</ProducedAt></OCSPIdentifier></OCSPRef></OCSPRefs></CompleteRevocationRefs>"
                + "<CertificateValues><EncapsulatedX509Certificate>" + base64(CA.getEncoded()) + "</EncapsulatedX509Certificate>"
                + "<EncapsulatedX509Certificate>" + base64(TSA.getEncoded()) + "</EncapsulatedX509Certificate></CertificateValues>"
                + "<RevocationValues><CRLValues><EncapsulatedCRLValue>" + base64(crl()) + "</EncapsulatedCRLValue></CRLValues>"
                + "<OCSPValues><EncapsulatedOCSPValue>" + base64(new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL,
                    new BasicOCSPResp(BasicOCSPResponse.getInstance(ocsp()))).getEncoded())
                + "</EncapsulatedOCSPValue></OCSPValues></RevocationValues>"
                + "</UnsignedSignatureProperties></UnsignedProperties></QualifyingProperties>";
        // Parsed on its own, then imported deeply. The node then belongs to document, so it can be
        // placed in the signature's Object element when the signature is built there.
        org.w3c.dom.Node qualifyingProperties = document.importNode(factory.newDocumentBuilder().parse(new InputSource(new StringReader(properties)))
                .getDocumentElement(), true);
        XMLSignatureFactory signatures = XMLSignatureFactory.getInstance("DOM");
        KeyInfoFactory keyInfos = signatures.getKeyInfoFactory();
        // One reference with URI "" covers the whole document, and the enveloped transform leaves
        // out the Signature element itself. KeyInfo carries the user certificate, and the Object
        // carries the qualifying properties. Signing appends Signature as the last child of the
        // belge element.
        signatures.newXMLSignature(signatures.newSignedInfo(
                signatures.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                signatures.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null),
                List.of(signatures.newReference("", signatures.newDigestMethod(DigestMethod.SHA256, null),
                        List.of(signatures.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null))),
                keyInfos.newKeyInfo(List.of(keyInfos.newX509Data(List.of(USER)))),
                List.of(signatures.newXMLObject(List.of(new DOMStructure(qualifyingProperties)), null, null, null)), null, null)
                .sign(new DOMSignContext(USER_KEY.getPrivate(), document.getDocumentElement()));
        StringWriter xml = new StringWriter();
        // An identity transform serializes the signed DOM. Its default output encoding is UTF-8,
        // which matches the bytes taken next.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xml));
        return xml.toString().getBytes("UTF-8");
    }
}
