// Stand-in for a cloud KMS: the alias's key in the key store that kms.keystore and kms.storepass name signs.
package com.android.apksig.kms;

import com.android.apksig.JcaSignerEngine;
import com.android.apksig.KeyConfig;
import com.android.apksig.SignerEngine;

import java.io.File;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;

public final class KmsSignerEngine {
    public static SignerEngine fromKmsConfig(KeyConfig.Kms config, String keyAlias) {
        char[] password = System.getProperty("kms.storepass", "").toCharArray();
        try {
            PrivateKey key = (PrivateKey) KeyStore.getInstance(new File(System.getProperty("kms.keystore")), password).getKey(keyAlias, password);
            if (key == null) throw new KeyStoreException(keyAlias);
            return new JcaSignerEngine(key, "SHA256with" + key.getAlgorithm(), null);
        } catch (Exception e) {
            throw new KmsException(config.kmsType, e);
        }
    }
}
