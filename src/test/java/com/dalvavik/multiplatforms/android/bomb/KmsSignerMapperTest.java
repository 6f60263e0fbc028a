/*
 * Tests that a mapper built with alias "k" signs through a KMS key configuration using that
 * alias's key from the test key store, and that an alias absent from the store makes apply throw
 * KmsException.
 */
package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.*;

import com.android.apksig.KeyConfig;
import com.android.apksig.kms.KmsException;

import java.io.File;
import java.security.KeyStore;
import java.security.Signature;

import org.junit.Test;

public class KmsSignerMapperTest {
    @Test
    public void signsWithTheAliasKeyAndRefusesAnUnknownAlias() throws Exception {
        File store = new File("src/test/resources/kms.p12");
        // These system properties point the KMS signer at the local key store and stay set for
        // later tests in the same JVM.
        System.setProperty("kms.keystore", store.getPath());
        System.setProperty("kms.storepass", "secret");
        KeyConfig.Kms config = new KeyConfig.Kms("local", "k");
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(KeyStore.getInstance(store, "secret".toCharArray()).getCertificate("k"));
        verifier.update(new byte[1]);
        // The signature over one zero byte only verifies against alias k's certificate if the
        // mapper signed with that alias's private key.
        assertTrue(verifier.verify(new KmsSignerMapper("k").apply(config).sign(new byte[1])));
        assertThrows(KmsException.class, () -> new KmsSignerMapper("other").apply(config));
    }
}
