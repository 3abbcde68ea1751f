/*
 * Builds the layout's head markup in two alternative forms, choosing between them by whether the
 * resources plugin is installed. When it is absent, the first body emits a stylesheet, the header
 * and footer base URL twice, optional extra link tags, and two head scripts through the asset
 * tags. When it is present, the second body requires the page's modules and lays out their
 * resources instead.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_alaBootstrap2_layouts_head_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/plugins/ala-bootstrap2-2.7.0/grails-app/views/layouts/_head.gsp" }
public Object run() {
Writer out = getOut()
Writer expressionOut = getExpressionOut()
registerSitemeshPreprocessMode()
createTagBody(1, {->
printHtmlPart(0)
// A page meta head-css value overrides the default; with assetPrefix "main" and no meta value, src
// is "main.css".
invokeTag('stylesheet','asset',2,['src':(pageProperty(name:'meta.head-css') ?: "${assetPrefix}.css"),'media':("all")],-1)
printHtmlPart(1)
expressionOut.print(grailsApplication.config.headerAndFooter.baseURL)
printHtmlPart(2)
expressionOut.print(grailsApplication.config.headerAndFooter.baseURL)
printHtmlPart(3)
// Groovy truth skips this block when assetLinks is null or empty.
if(true && (assetLinks)) {
printHtmlPart(4)
for( link in (assetLinks) ) {
printHtmlPart(5)
expressionOut.print(link.href)
printHtmlPart(6)
// An absent or empty rel falls back to stylesheet.
expressionOut.print( link.rel ?: 'stylesheet')
printHtmlPart(7)
expressionOut.print(link.media)
printHtmlPart(8)
}
printHtmlPart(0)
}
printHtmlPart(9)
invokeTag('javascript','asset',11,['src':("html5.js")],-1)
printHtmlPart(10)
invokeTag('javascript','asset',13,['src':(pageProperty(name:'meta.head-js') ?: "${assetPrefix}-head.js")],-1)
printHtmlPart(11)
})
// Both bodies are stored as body 1, so each createTagBody must come directly before the invokeTag
// that renders it.
invokeTag('isNotAvailable','plugin',14,['name':("resources")],1)
printHtmlPart(11)
createTagBody(1, {->
printHtmlPart(0)
invokeTag('require','r',16,['modules':(requireModule)],-1)
printHtmlPart(0)
invokeTag('layoutResources','r',17,[:],-1)
printHtmlPart(11)
})
invokeTag('isAvailable','plugin',1,['name':("resources")],1)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1501521494000L
public static final String EXPRESSION_CODEC = "none"
public static final String STATIC_CODEC = "none"
public static final String OUT_CODEC = "none"
public static final String TAGLIB_CODEC = "none"
}
