/*
 * Stand-in for the resources plugin's r tag library: require keeps the modules for the request,
 * layoutResources writes them (stylesheets, or scripts for the defer disposition).
 */
package org.grails.plugin.resource

class ResourceTagLib {
    static namespace = 'r'

    def require = { attrs, body -> request.modules.addAll(attrs.modules?.toString()?.tokenize(', ') ?: []) }

    def layoutResources = { attrs, body ->
        request.modules.each { module ->
            out << (attrs.disposition == 'defer' ? "<script type=\"text/javascript\" src=\"/static/bundle-${module}.js\"></script>"
                    : "<link rel=\"stylesheet\" href=\"/static/bundle-${module}.css\"/>")
        }
    }
}
