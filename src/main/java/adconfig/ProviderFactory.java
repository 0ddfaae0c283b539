/*
 * Builds a new a_2 on each get() call from the stored context, the owner's config and the c_2
 * instance looked up by class in the owner's registry.
 */
package adconfig;

import android.content.Context;

import f9.c_2;

import i9.b_2;

import n9.a_2;

public final class ProviderFactory implements b_2 {

    public final AdComponent owner;
    public final Context context;

    public ProviderFactory(AdComponent owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        AdComponent registry = this.owner;
        return new a_2(context, registry.getConfig(), (c_2) registry.registry.get(c_2.class));
    }
}
