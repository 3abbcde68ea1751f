/*
 * Stand-in for the servlet host: renders a JSON model through one or more views, in order, in one
 * request, to standard output. The model's params and flash keys are the request's.
 * Usage: GroovyPageRunner <model.json> <view path>...
 */
package org.codehaus.groovy.grails.web.pages

import grails.converters.JSON
import grails.util.Environment
import org.codehaus.groovy.grails.web.util.GrailsPrintWriter

class GroovyPageRunner {
    static final List<String> HOST_TAG_LIBRARIES = [
            'org.codehaus.groovy.grails.plugins.web.taglib.ApplicationTagLib',
            'org.codehaus.groovy.grails.plugins.web.taglib.RenderSitemeshTagLib',
            'org.codehaus.groovy.grails.plugins.web.taglib.PluginTagLib',
            'org.grails.plugin.resource.ResourceTagLib', 'asset.pipeline.AssetsTagLib',
            'plugins.ModelTagLib', 'plugins.MapTagLib', 'plugins.HeaderFooterTagLib']

    static void main(String[] args) {
        print render(new File(args[0]).getText('UTF-8'), args.drop(1) as List)
    }

    /** configOverride is Config.groovy-style text merged over the app's settings. */
    static String render(String modelJson, List<String> views, String configOverride = '') {
        Map model = (Map) JSON.parse(modelJson)
        ConfigObject config = new ConfigSlurper(Environment.current.name).parse(Class.forName('Config'))
        config.merge(new ConfigSlurper().parse(configOverride))
        StringWriter text = new StringWriter()
        Map request = [out: new GrailsPrintWriter(text), config: config, params: model.params ?: [:], flash: model.flash ?: [:],
                       controller: (views.find { !it.startsWith('/layouts/') } ?: views[0]).tokenize('/')[0], pageProperties: [:], deferredScripts: [], modules: [],
                       plugins: ['asset-pipeline'] + System.getProperty('grails.plugins', '').tokenize(','), tagLibs: [:]]
        (HOST_TAG_LIBRARIES + GroovyPageRunner.getResource('/gsp/taglibs.txt').readLines()*.trim().findAll()).each {
            Class library = Class.forName(it)
            request.tagLibs[library.namespace] = library.getDeclaredConstructor().newInstance()
        }
        Binding binding = new Binding(model)
        views.each { GroovyPage.render(request, it, binding) }
        request.out.flush()
        text.toString()
    }
}
