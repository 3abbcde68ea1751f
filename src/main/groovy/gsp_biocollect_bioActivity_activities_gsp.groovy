/*
 * Renders the activities listing page by writing numbered static HTML chunks in a fixed order,
 * interleaved with tag calls for the legend, search, facet filters, two pagination blocks, a map
 * and an image gallery. The page variable noImageUrl is set first and later printed twice as a
 * fallback image path. A closing script block embeds the current user as JSON and the
 * facet-storage flag.
 */
import grails.converters.JSON

import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_biocollect_bioActivity_activities_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/bioActivity/_activities.gsp" }
public Object run() {
Writer out = getOut()
Writer expressionOut = getExpressionOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
invokeTag('set','g',2,['var':("noImageUrl"),'value':(asset.assetPath(src: "no-image-2.png"))],-1)
printHtmlPart(0)
invokeTag('render','g',3,['template':("../shared/legend")],-1)
printHtmlPart(1)
invokeTag('render','g',8,['template':("../bioActivity/search")],-1)
printHtmlPart(2)
invokeTag('render','g',16,['template':("/shared/simpleFacetsFilterView")],-1)
printHtmlPart(3)
if (hubConfig.content?.showNote) {
printHtmlPart(4)
// The note is HTML-encoded here because expression output uses no codec.
expressionOut.print(hubConfig.content?.recordNote?.encodeAsHTML())
printHtmlPart(5)
}
printHtmlPart(6)
if (isProjectContributingDataToALA) {
printHtmlPart(7)
}
printHtmlPart(8)
// The Elvis operator falls back to 200 when the setting is null, 0 or empty.
expressionOut.print(grailsApplication.config.download.email.threshold ?: 200)
printHtmlPart(9)
invokeTag('textField','g',78,['class':("input-xxlarge"),'type':("email"),'data-bind':("value: transients.downloadEmail"),'name':("email")],-1)
printHtmlPart(10)
invokeTag('render','g',86,['template':("../shared/pagination")],-1)
printHtmlPart(11)
expressionOut.print(noImageUrl)
printHtmlPart(12)
expressionOut.print(noImageUrl)
printHtmlPart(13)
invokeTag('render','g',267,['template':("../shared/pagination")],-1)
printHtmlPart(14)
invokeTag('message','g',286,['code':("data.map.message")],-1)
printHtmlPart(15)
invokeTag('map','m',300,['id':("recordOrActivityMap"),'width':("100%")],-1)
printHtmlPart(16)
invokeTag('render','g',305,['template':("/shared/imageGallery")],-1)
printHtmlPart(17)
// Body 1 becomes the content of the asset:script tag below.
createTagBody(1, {->
printHtmlPart(18)
expressionOut.print(user as JSON)
printHtmlPart(19)
// A null flag is written as false.
expressionOut.print(doNotStoreFacetFilters?:false)
printHtmlPart(20)
})
invokeTag('script','asset',365,['type':("text/javascript")],1)
printHtmlPart(0)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1529636203000L
public static final String EXPRESSION_CODEC = "none"
public static final String STATIC_CODEC = "none"
public static final String OUT_CODEC = "none"
public static final String TAGLIB_CODEC = "none"
}
