/*
 * Turns a KMS key configuration into a signer engine, using the same key alias, fixed at
 * construction, for every config passed to apply.
 */
package com.dalvavik.multiplatforms.android.bomb;

import com.android.apksig.KeyConfig;
import com.android.apksig.SignerEngine;
import com.android.apksig.kms.KmsSignerEngine;

import java.util.function.Function;

public final class KmsSignerMapper implements Function<KeyConfig.Kms, SignerEngine> {
    public final String keyAlias;

    public KmsSignerMapper(String keyAlias) {
        this.keyAlias = keyAlias;
    }

    @Override
    public final SignerEngine apply(KeyConfig.Kms config) {
        return KmsSignerEngine.fromKmsConfig(config, this.keyAlias);
    }
}
