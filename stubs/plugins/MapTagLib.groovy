/*
 * Plain stand-in for the map plugin's m tag library, which can't be had: m:map writes the map's element.
 */
package plugins

class MapTagLib {
    static namespace = 'm'

    def map = { attrs, body -> out << "<div id=\"${attrs.id}\" data-width=\"${attrs.width}\"></div>" }
}
