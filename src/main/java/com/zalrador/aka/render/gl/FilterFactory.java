package com.zalrador.aka.render.gl;

import android.content.Context;

import com.zalrador.aka.render.GlFilter;
import com.zalrador.aka.render.SingleStepFilter;

/**
 * @description: Glfilter Factory.
 */
public final class FilterFactory {

    /**
     * After we add new filter,hope to update here
     *
     * @param type typeId
     * @param context context
     * @return GlFilter, or null for an unknown type
     */
    public static GlFilter create(int type, Context context) {
        FilterFactory.type = type;
        GlFilter filter = null;
        // Only type 1 maps to a filter; any other value falls through to default and returns null,
        // so callers must check the result.
        switch (type) {
            case 1:
                filter = new SingleStepFilter(context);
                break;
            default:
                break;
        }
        return filter;
    }

    // Type passed to the last create() call
    private static int type = 0;
}
