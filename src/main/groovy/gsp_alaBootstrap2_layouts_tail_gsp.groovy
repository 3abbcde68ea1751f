/*
 * Writes the page tail: static HTML fragments by index, a footer tag, then a script block that
 * depends on whether the resources plugin is present. Without the plugin, it writes script tags
 * built from headerAndFooter.baseURL unless their exclude flags are set, then the asset javascript
 * and deferred scripts. With the plugin, it writes only the deferred layout resources.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaBootstrap2_layouts_tail_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/plugins/ala-bootstrap2-2.7.0/grails-app/views/layouts/_tail.gsp" }
public Object run() {
Writer out = getOut()
Writer expressionOut = getExpressionOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
invokeTag('footer','hf',2,[:],-1)
printHtmlPart(1)
createTagBody(1, {->
printHtmlPart(2)
if(true && (!grailsApplication.config.headerAndFooter.excludeApplicationJs)) {
printHtmlPart(3)
expressionOut.print(grailsApplication.config.headerAndFooter.baseURL)
printHtmlPart(4)
}
printHtmlPart(2)
if(true && (!grailsApplication.config.headerAndFooter.excludeBootstrapJs)) {
printHtmlPart(3)
expressionOut.print(grailsApplication.config.headerAndFooter.baseURL)
printHtmlPart(5)
}
printHtmlPart(2)
// The script source is the page's meta.deferred-js property, or assetPrefix plus ".js" when that
// property is empty or null.
invokeTag('javascript','asset',13,['src':(pageProperty(name:'meta.deferred-js')?:"${assetPrefix}.js")],-1)
printHtmlPart(2)
invokeTag('deferredScripts','asset',14,[:],-1)
printHtmlPart(6)
})
invokeTag('isNotAvailable','plugin',15,['name':("resources")],1)
printHtmlPart(6)
createTagBody(1, {->
printHtmlPart(2)
invokeTag('layoutResources','r',17,['disposition':("defer")],-1)
printHtmlPart(6)
})
// Renders the body defined just above only when the resources plugin is installed.
invokeTag('isAvailable','plugin',1,['name':("resources")],1)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1501521494000L 
public static final String EXPRESSION_CODEC = 'none'
public static final String STATIC_CODEC = 'none'
public static final String OUT_CODEC = 'none'
public static final String TAGLIB_CODEC = 'none'
}
