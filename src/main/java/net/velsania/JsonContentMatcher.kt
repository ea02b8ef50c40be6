package net.velsania

import ap.o_2
import lj.c_2
import lj.d_2

object JsonContentMatcher : d_2 {
    /**
     * Tries the predefined type first; the suffix rule then accepts e.g. application/x+json.
     */
    override fun a(contentType: c_2): Boolean {
        if (contentType.h(c_2.a_2.a.a())) return true
        // Otherwise accept any "application/..." type ending in "+json".
        val type = contentType.j().toString()
        return o_2.I(type, "application/") && o_2.s(type, "+json")
    }
}
