/*
 * Validates a certificate under a given policy on a worker thread, then starts an
 * ECertChainTreePopulator that fills the chain tree from the resulting status. If validation
 * throws, the error is printed and shown. The populator still runs, with a null status, which adds
 * no nodes.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.certviewervalidation;

import javax.swing.SwingWorker;
import javax.swing.tree.DefaultMutableTreeNode;

import tr.gov.norverix.bilgem.esya.mim.signertree.EExceptionUtil;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateValidation;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;

public class ECertChainTreeValidationPopulator extends SwingWorker<Object, Pair<DefaultMutableTreeNode, DefaultMutableTreeNode>> {

    ECertChainTree tree;
    DefaultMutableTreeNode rootNode;
    ECertificate certificate;
    ValidationPolicy validationPolicy;

    public ECertChainTreeValidationPopulator(ECertChainTree tree, DefaultMutableTreeNode rootNode, ECertificate eCertificate, ValidationPolicy validationPolicy) {

        this.tree = tree;
        this.rootNode = rootNode;
        this.certificate = eCertificate;
        this.validationPolicy = validationPolicy;

    }

    @Override
    protected Object doInBackground() throws Exception {


        CertificateStatusInfo statusInfo = null;
        try {
            // Runs on the worker thread, so a slow validation does not block the UI.
            statusInfo = CertificateValidation.validateCertificate(validationPolicy, certificate,
                    null, null);

        } catch (Exception ex) {
            ex.printStackTrace();
            EExceptionUtil.showException(ex);
        }

        ECertChainTreePopulator populator = new ECertChainTreePopulator(this.tree, this.rootNode, statusInfo);
        // A second worker is started from inside this one, and this method returns without waiting
        // for the tree to fill.
        populator.execute();

        return null;
    }
}
