/*
 * Stand-in for Grails' plugin tag library: a body is written or not by whether the named plugin is
 * installed (asset-pipeline, and those named by the grails.plugins system property).
 */
package org.codehaus.groovy.grails.plugins.web.taglib

class PluginTagLib {
    static namespace = 'plugin'

    def isAvailable = { attrs, body -> if (attrs.name in request.plugins) out << body() }

    def isNotAvailable = { attrs, body -> if (!(attrs.name in request.plugins)) out << body() }
}
