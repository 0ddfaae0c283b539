package app.net;

import fc.b0_2;
import fc.j_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import pb.f0_2;

import r9.h_2;
import r9.u_2;

public final class JsonConverterFactory extends j_2.a_2 {

    public final h_2 gson;

    public JsonConverterFactory(h_2 gson) {
        this.gson = gson;
    }

    /**
     * Every response type gets the same decrypting converter, so any service built with this
     * factory expects encrypted bodies.
     */
    @Override
    public final j_2<f0_2, ?> b(Type type, Annotation[] annotations, b0_2 retrofit) {
        u_2<Object> adapter = gson.b(new w9.a_2<>(type));
        return new DecryptedResponseConverter<>(adapter);
    }

    /**
     * Request bodies of every type go through encryption.
     */
    @Override
    public final j_2 a(Type type) {
        u_2<Object> adapter = gson.b(new w9.a_2<>(type));
        return new EncryptedRequestConverter<>(adapter);
    }
}
