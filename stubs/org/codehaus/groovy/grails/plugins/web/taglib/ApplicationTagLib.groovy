/*
 * Stand-in for Grails' g tag library (its application, form, validation and render tags): only the
 * tags the views call. Links are /controller/action/id?params, the current controller when none
 * is given, with grails.serverURL in front when absolute.
 */
package org.codehaus.groovy.grails.plugins.web.taglib

import org.codehaus.groovy.grails.web.pages.GroovyPage

class ApplicationTagLib {
    static namespace = 'g'
    static final List<String> LINK_ATTRIBUTES = ['controller', 'action', 'id', 'params', 'absolute']

    def set = { attrs, body -> pageScope.setVariable(attrs.var, attrs.containsKey('value') ? attrs.value : body()) }

    def render = { attrs, body ->
        String template = attrs.template.startsWith('/') ? attrs.template : "${page.viewPath.replaceAll('/[^/]*$', '')}/${attrs.template}"
        String path = new URI(template).normalize().path
        GroovyPage.render(request, path.replaceAll('/([^/]*)$', '/_$1'), pageScope)
    }

    def textField = { attrs, body -> out << "<input${attributes([type: 'text', id: attrs.name, value: ''] + attrs)}/>" }

    def message = { attrs, body ->
        Properties messages = new Properties()
        getClass().getResource('/messages.properties')?.withReader('UTF-8') { messages.load(it) }
        out << (messages.getProperty(attrs.code) ?: attrs.code)
    }

    /**
     * Writes no method attribute unless one is passed, unlike Grails' g:form, which defaults to
     * POST.
     */
    def form = { attrs, body ->
        out << "<form action=\"${url(attrs, request, grailsApplication.config)}\"${attributes(attrs.findAll { !(it.key in LINK_ATTRIBUTES) })}>"
        out << body() << '</form>'
    }

    def link = { attrs, body ->
        out << "<a href=\"${url(attrs, request, grailsApplication.config)}\"${attributes(attrs.findAll { !(it.key in LINK_ATTRIBUTES) })}>"
        out << body() << '</a>'
    }

    def createLink = { attrs, body -> out << url(attrs, request, grailsApplication.config) }

    def pageProperty = { attrs, body -> out << request.pageProperties[attrs.name] }

    /**
     * Only controller, action, id, params and absolute shape the link; Grails' createLink also
     * honours uri, url, mapping and fragment, which are ignored here.
     */
    private static String url(Map attrs, Map request, ConfigObject config) {
        String path = '/' + [attrs.controller ?: request.controller, attrs.action, attrs.id].findAll { it }.join('/')
        if (attrs.params) {
            path += '?' + attrs.params.collect { k, v -> "${URLEncoder.encode("$k", 'UTF-8')}=${URLEncoder.encode("$v", 'UTF-8')}" }.join('&')
        }
        attrs.absolute ? config.grails.serverURL + path : path
    }

    private static String attributes(Map attrs) {
        attrs.findAll { it.value != null }.collect { k, v -> " $k=\"${v.encodeAsHTML()}\"" }.join()
    }
}
