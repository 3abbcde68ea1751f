/*
 * Plain stand-in for the header and footer plugin's hf tag library, which can't be had: hf:footer
 * writes the element that the remote header and footer service would fill.
 */
package plugins

class HeaderFooterTagLib {
    static namespace = 'hf'

    def footer = { attrs, body -> out << '<footer></footer>' }
}
