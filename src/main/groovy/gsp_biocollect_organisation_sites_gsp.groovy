/*
 * Renders an organisation's sites section, optionally preceded by a shapefile download link, then
 * the shared sites template, between fixed HTML parts.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_biocollect_organisation_sites_gsp extends GroovyPage {
	public static final Map JSP_TAGS = new HashMap()

	public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
	public static final long LAST_MODIFIED = 1529636203000L
	public static final String EXPRESSION_CODEC = 'none'
	public static final String STATIC_CODEC = 'none'
	public static final String OUT_CODEC = 'none'
	public static final String TAGLIB_CODEC = 'none'


	public String getGroovyPageFileName() {
		return "/WEB-INF/grails-app/views/organisation/_sites.gsp"
	}
	public Object run() {
		Writer out = getOut()
		Writer expressionOut = getExpressionOut()
		registerSitemeshPreprocessMode()
		// showShapefileDownload and organisation come from the page model; when the flag is falsy,
		// the link and its surrounding parts 0 and 1 are skipped.
		if (showShapefileDownload) {
			printHtmlPart(0)
			expressionOut.print(g.createLink(controller:'organisation', action:'downloadShapefile', id:organisation.organisationId))
			printHtmlPart(1)
		}
		printHtmlPart(2)
		// No body closure is passed, hence -1.
		invokeTag('render','g',8,['template':("/shared/sites")],-1)
		printHtmlPart(3)
	}
	protected void init() {
		this.jspTags = JSP_TAGS
	}

}
