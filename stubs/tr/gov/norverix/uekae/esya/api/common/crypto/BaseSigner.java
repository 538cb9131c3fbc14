// Stand-in for the signature library: whatever signs with a private key it holds.
package tr.gov.norverix.uekae.esya.api.common.crypto;

import java.security.spec.AlgorithmParameterSpec;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public interface BaseSigner {

    byte[] sign(byte[] data) throws ESYAException;

    String getAlgorithmName();

    AlgorithmParameterSpec getAlgorithmParameterSpec();
}
