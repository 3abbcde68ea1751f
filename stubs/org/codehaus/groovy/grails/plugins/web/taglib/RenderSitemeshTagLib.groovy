/*
 * Stand-in for Grails' sitemesh tag library: writes the captured head, body and title, and keeps
 * each captured meta tag as the page property meta.<name>.
 */
package org.codehaus.groovy.grails.plugins.web.taglib

class RenderSitemeshTagLib {
    static namespace = 'sitemesh'

    def captureHead = { attrs, body -> out << '<head>' << body() << '</head>' }

    def captureBody = { attrs, body -> out << '<body>' << body() << '</body>' }

    def captureTitle = { attrs, body ->
        request.pageProperties.title = body()
        out << '<title>' << request.pageProperties.title << '</title>'
    }

    def wrapTitleTag = { attrs, body -> out << body() }

    def captureMeta = { attrs, body ->
        request.pageProperties["meta.${attrs.name}"] = attrs.content
        out << "<meta name=\"${attrs.name}\" content=\"${attrs.content?.encodeAsHTML() ?: ''}\"/>"
    }
}
