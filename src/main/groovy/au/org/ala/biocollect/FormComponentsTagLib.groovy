/*
 * Writes the markup of the fc tags and passes each remaining attribute through the shared helper,
 * which HTML-escapes values and drops nulls; the printable flag hides help icons and turns
 * datepickers into read-only text spans bound to the same field.
 */
package au.org.ala.biocollect

/** Form components: the fc tags of the activity and output pages. */
class FormComponentsTagLib {
    static namespace = 'fc'

    def textField = { attrs, body ->
        String label = attrs.remove('label')
        out << "<label for=\"${attrs.id}\">${label.encodeAsHTML()}</label>"
        out << "<input type=\"text\"${attributes(attrs)}/>"
    }

    def iconHelp = { attrs, body ->
        if (!attrs.printable) {
            out << "<a href=\"#\" class=\"help-icon\" title=\"${attrs.title.encodeAsHTML()}\" data-content=\"${body().encodeAsHTML()}\">?</a>"
        }
    }

    def datePicker = { attrs, body ->
        String targetField = attrs.remove('targetField')
        if (attrs.remove('printable')) {
            out << "<span data-bind=\"text: ${targetField}\"></span>"
        } else {
            // id defaults to the name, but an id given in attrs wins, because on + the keys of the
            // right-hand map override.
            out << "<input type=\"text\" data-bind=\"datepicker: ${targetField}\"${attributes([id: attrs.name] + attrs)}/>"
        }
    }

    def select = { attrs, body -> out << "<select${attributes(attrs)}></select>" }

    def navSeparator = { attrs, body -> out << '<span class="divider">/</span>' }

    /**
     * Drops every character outside letters, digits and underscore, so 'Water Quality (2)' becomes
     * WaterQuality2.
     */
    def toSingleWord = { attrs, body -> out << attrs.name.replaceAll(/[^A-Za-z0-9_]/, '') }

    private static String attributes(Map attrs) {
        attrs.findAll { it.value != null }.collect { k, v -> " $k=\"${v.encodeAsHTML()}\"" }.join()
    }
}
