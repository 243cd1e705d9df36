// Stand-in for the SVG parser's holder of XML attribute names, under its obfuscated names.
package a.f.a;

import java.util.HashMap;
import java.util.Map;

public final class i {
    private i() {
    }

    /** SVG attribute names; UNSUPPORTED stands for any name not listed. */
    public enum g {
        CLASS("class"), D("d"), FILL("fill"), HEIGHT("height"), ID("id"), STROKE("stroke"),
        STYLE("style"), TRANSFORM("transform"), VIEW_BOX("viewBox"), WIDTH("width"), X("x"),
        Y("y"), UNSUPPORTED(null);

        private static final Map<String, g> BY_NAME = new HashMap<>();

        static {
            for (g attr : values()) {
                if (attr.localName != null) {
                    BY_NAME.put(attr.localName, attr);
                }
            }
        }

        private final String localName;

        g(String localName) {
            this.localName = localName;
        }

        /** The constant for a local name, or UNSUPPORTED for a name it doesn't know. */
        public static g a(String localName) {
            g attr = BY_NAME.get(localName);
            return attr != null ? attr : UNSUPPORTED;
        }
    }
}
