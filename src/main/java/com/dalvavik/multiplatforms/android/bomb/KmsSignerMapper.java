package com.dalvavik.multiplatforms.android.bomb;

import com.android.apksig.KeyConfig;
import com.android.apksig.kms.KmsSignerEngine;

import java.util.function.Function;

public final class KmsSignerMapper implements Function {
    public final String keyAlias;

    public KmsSignerMapper(String str) {
        this.keyAlias = str;
    }

    @Override
    // java.util.function.Function
    public final Object apply(Object obj) {
        return KmsSignerEngine.fromKmsConfig((KeyConfig.Kms) obj, this.keyAlias);
    }
}
