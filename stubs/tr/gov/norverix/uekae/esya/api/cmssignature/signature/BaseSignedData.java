// Stand-in for the signature library: a CMS signed data, read or made through BouncyCastle.
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.ess.ESSCertIDv2;
import org.bouncycastle.asn1.ess.SigningCertificateV2;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.cms.DefaultSignedAttributeTableGenerator;
import org.bouncycastle.cms.SignerId;
import org.bouncycastle.cms.SignerInfoGeneratorBuilder;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.RuntimeOperatorException;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;

public class BaseSignedData {

    private CMSSignedData signedData;
    private byte[] content;

    public BaseSignedData() {
    }

    public BaseSignedData(byte[] encoded) throws ESYAException {
        try {
            signedData = new CMSSignedData(encoded);
        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }

    public ESignedData getSignedData() {
        return new ESignedData(signedData);
    }

    public List<Signer> getSignerList() {
        return signers(signedData.getSignerInfos().getSigners());
    }

    List<Signer> signers(Iterable<SignerInformation> infos) {
        List<Signer> list = new ArrayList<Signer>();
        for (SignerInformation info : infos) {
            list.add(info.getUnsignedAttributes() != null && info.getUnsignedAttributes().get(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken) != null
                    ? new EST(this, info) : new Signer(this, info));
        }
        return list;
    }

    // the encapsulated content, null for a detached signature
    public byte[] getContent() {
        CMSTypedData signedContent = signedData.getSignedContent();
        return signedContent != null && signedContent.getContent() instanceof byte[] ? (byte[]) signedContent.getContent() : null;
    }

    ECertificate findCertificate(SignerId signerId) {
        for (Object holder : signedData.getCertificates().getMatches(signerId)) {
            try {
                return new ECertificate(((X509CertificateHolder) holder).getEncoded());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    public void addContent(byte[] content) {
        this.content = content;
    }

    // signs the content as an attached signature with signing-time and signing-certificate attributes
    public void addSigner(ECertificate certificate, BaseSigner signer) throws ESYAException {
        try {
            AlgorithmParameterSpec spec = signer.getAlgorithmParameterSpec();
            String name = spec instanceof PSSParameterSpec
                    ? ((PSSParameterSpec) spec).getDigestAlgorithm().replace("-", "") + "WITHRSAANDMGF1" : signer.getAlgorithmName();
            AlgorithmIdentifier algorithm = new DefaultSignatureAlgorithmIdentifierFinder().find(name);
            ByteArrayOutputStream toBeSigned = new ByteArrayOutputStream();
            ContentSigner contentSigner = new ContentSigner() {
                @Override
                public AlgorithmIdentifier getAlgorithmIdentifier() {
                    return algorithm;
                }

                @Override
                public OutputStream getOutputStream() {
                    return toBeSigned;
                }

                @Override
                public byte[] getSignature() {
                    try {
                        return signer.sign(toBeSigned.toByteArray());
                    } catch (ESYAException e) {
                        throw new RuntimeOperatorException(e.getMessage(), e);
                    }
                }
            };
            byte[] certificateHash = MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded());
            AttributeTable attributes = new AttributeTable(new Attribute(PKCSObjectIdentifiers.id_aa_signingCertificateV2,
                    new DERSet(new SigningCertificateV2(new ESSCertIDv2(certificateHash)))));
            X509CertificateHolder holder = new X509CertificateHolder(certificate.getEncoded());
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(new SignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build(), id -> id)
                    .setSignedAttributeGenerator(new DefaultSignedAttributeTableGenerator(attributes)).build(contentSigner, holder));
            generator.addCertificate(holder);
            signedData = generator.generate(new CMSProcessableByteArray(content), true);
        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }

    public byte[] getEncoded() throws ESYAException {
        try {
            return signedData.getEncoded();
        } catch (java.io.IOException e) {
            throw new ESYAException(e);
        }
    }
}
