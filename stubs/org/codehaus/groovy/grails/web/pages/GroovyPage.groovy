/*
 * Stand-in for Grails 2's GroovyPage, the base class of compiled views, with the host's part that
 * loads them. The model is the binding (a missing name reads as null); the HTML parts come from the
 * view's plain-text resource; tags come from the request's tag libraries, namespaces such as g,
 * asset and fc read as properties, and each tag sees out, page, request, pageScope, params, flash
 * and grailsApplication. Also adds the encodeAsHTML and encodeAsJavaScript codecs to every value.
 */
package org.codehaus.groovy.grails.web.pages

import org.codehaus.groovy.grails.web.util.GrailsPrintWriter

abstract class GroovyPage extends Script {
    static {
        ExpandoMetaClass.enableGlobally()
        Object.metaClass.encodeAsHTML = { ->
            delegate.toString().replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')
                    .replace('"', '&quot;').replace("'", '&#39;')
        }
        Object.metaClass.encodeAsJavaScript = { ->
            delegate.toString().replace('\\', '\\\\').replace('"', '\\"').replace("'", "\\'").replace('/', '\\/')
                    .replace('\n', '\\n').replace('\r', '\\r').replace('\t', '\\t')
        }
    }

    protected Map jspTags
    Map request
    String viewPath
    private Map<Integer, String> htmlParts
    private final Map<Integer, Closure> bodies = [:]

    abstract String getGroovyPageFileName()

    protected void init() {}

    /** Renders the view at path, such as /activity/edit, with the binding into the request's writer. */
    static void render(Map request, String path, Binding binding) {
        Properties views = new Properties()
        GroovyPage.getResourceAsStream('/gsp/views.properties').withStream { views.load(it) }
        if (!views[path]) {
            request.out.print(resourceText("/gsp${path}.html", path))
            return
        }
        GroovyPage page = (GroovyPage) Class.forName(views[path]).getDeclaredConstructor().newInstance()
        page.load(request, path, binding)
        page.init()
        page.run()
    }

    private void load(Map request, String path, Binding binding) {
        setBinding(binding)
        this.request = request
        viewPath = path
        htmlParts = parts(resourceText("/gsp${path}.parts", path))
    }

    private static String resourceText(String name, String path) {
        URL resource = GroovyPage.getResource(name)
        if (!resource) throw new IllegalStateException("No view $path ($name)")
        resource.getText('UTF-8')
    }

    /** Splits a parts resource at its marker lines; a part drops the line break before the next marker. */
    private static Map<Integer, String> parts(String text) {
        List found = []
        def marker = text =~ /(?m)^%\{-- (\d+) --\}%$\n?/
        while (marker.find()) found << [marker.group(1) as int, marker.start(), marker.end()]
        Map<Integer, String> parts = [:]
        found.eachWithIndex { List part, int i ->
            String content = text.substring(part[2], i + 1 < found.size() ? found[i + 1][1] : text.length())
            parts[part[0]] = content.endsWith('\n') ? content.substring(0, content.length() - 1) : content
        }
        parts
    }

    Object getProperty(String name) {
        if (getBinding().hasVariable(name)) return getBinding().getVariable(name)
        if (request.tagLibs.containsKey(name)) return new TagNamespace(page: this, namespace: name)
        if (name in ['params', 'flash']) return request[name]
        if (name == 'grailsApplication') return [config: request.config]
        getMetaClass().hasProperty(this, name) ? getMetaClass().getProperty(this, name) : null
    }

    Writer getOut() { request.out }

    Writer getExpressionOut() { request.out }

    void registerSitemeshPreprocessMode() {}

    void printHtmlPart(int index) {
        if (!htmlParts.containsKey(index)) throw new IllegalStateException("HTML part $index of $viewPath is missing")
        request.out.print(htmlParts[index])
    }

    void createTagBody(int id, Closure body) { bodies[id] = body }

    void createClosureForHtmlPart(int part, int id) { bodies[id] = { -> printHtmlPart(part) } }

    void invokeTag(String name, String namespace, int line, Map attrs, int bodyId) {
        Closure body = bodyId < 0 ? null : bodies[bodyId]
        tag(namespace, name)(attrs, { -> body ? request.out.capture(body) : '' })
    }

    /** Calls a tag as a method does, giving back what it wrote. */
    String callTag(String namespace, String name, Map attrs) {
        request.out.capture { tag(namespace, name)(attrs, { -> '' }) }
    }

    String createLink(Map attrs) { callTag('g', 'createLink', attrs) }

    String pageProperty(Map attrs) { callTag('g', 'pageProperty', attrs) }

    private Closure tag(String namespace, String name) {
        Closure tag = (Closure) request.tagLibs[namespace]."$name".clone()
        tag.delegate = [out: request.out, page: this, request: request, pageScope: getBinding(), params: getProperty('params'),
                        flash: getProperty('flash'), grailsApplication: [config: request.config]]
        tag
    }
}

/** A tag namespace read as a page property: each method call is a call of that tag. */
class TagNamespace {
    GroovyPage page
    String namespace

    def methodMissing(String name, Object args) { page.callTag(namespace, name, ((Object[]) args)[0] as Map) }
}
