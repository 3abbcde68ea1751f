/*
 * Renders the home page as HTML inside a Sitemesh layout. The head picks the layout named by the
 * hub skin, loads the form assets and writes server, spatial and SLD URLs from config into an
 * inline script. The body shows a search form and then one of three things: an error, counts of
 * geo points grouped by stateFacet and nrmFacet terms, or a fallback block. Fixed markup comes
 * from numbered HTML parts, so the order of the printHtmlPart calls decides the order of the
 * output. Expression values are printed as they are unless the code calls encodeAsHTML, because
 * every codec constant is 'none'.
 */
import grails.util.Environment
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_biocollect_hometabbed_gsp extends GroovyPage {
	public static final Map JSP_TAGS = new HashMap()

	public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/home/tabbed.gsp" }
	public Object run() {
		Writer out = getOut()
		Writer expressionOut = getExpressionOut()
		registerSitemeshPreprocessMode()
		printHtmlPart(0)
		createTagBody(1, {->
			printHtmlPart(1)
			// The layout meta tag takes its value from hubConfig.skin, so the page design that
			// wraps this content follows that skin.
			invokeTag('captureMeta','sitemesh',5,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':(hubConfig.skin)],-1)
			printHtmlPart(1)
			createTagBody(2, {->
				createClosureForHtmlPart(2, 3)
				invokeTag('captureTitle','sitemesh',6,[:],3)
			})
			invokeTag('wrapTitleTag','sitemesh',6,[:],2)
			printHtmlPart(1)
			invokeTag('stylesheet','asset',7,['src':("forms-manifest.css")],-1)
			printHtmlPart(1)
			createTagBody(2, {->
				printHtmlPart(3)
				// Each config value is printed between fixed script fragments, so the inline
				// JavaScript gets these URLs as literal values.
				expressionOut.print(grailsApplication.config.grails.serverURL)
				printHtmlPart(4)
				expressionOut.print(grailsApplication.config.spatial.baseURL)
				printHtmlPart(5)
				expressionOut.print(grailsApplication.config.spatial.wms.cache.url)
				printHtmlPart(6)
				expressionOut.print(grailsApplication.config.spatial.wms.url)
				printHtmlPart(7)
				expressionOut.print(grailsApplication.config.sld.polgon.default.url)
				printHtmlPart(8)
				expressionOut.print(grailsApplication.config.sld.polgon.highlight.url)
				printHtmlPart(9)
			})
			invokeTag('script','asset',17,['type':("text/javascript")],2)
			printHtmlPart(1)
			invokeTag('javascript','asset',18,['src':("common.js")],-1)
			printHtmlPart(1)
			invokeTag('javascript','asset',19,['src':("forms-manifest.js")],-1)
			printHtmlPart(10)
		})
		invokeTag('captureHead','sitemesh',20,[:],1)
		printHtmlPart(10)
		createTagBody(1, {->
			printHtmlPart(11)
			createTagBody(2, {->
				printHtmlPart(12)
				invokeTag('textField','g',28,['class':("input-large"),'name':("query")],-1)
				printHtmlPart(13)
			})
			invokeTag('form','g',31,['controller':("search"),'method':("GET"),'class':(" form-horizontal pull-right"),'style':("padding-top:5px;")],2)
			printHtmlPart(14)
			// flash.error wins over geoPoints.error. Either one replaces the results view, and the
			// message is HTML-encoded before it is printed.
			if(flash.error || geoPoints.error){
				printHtmlPart(15)
				invokeTag('set','g',36,['var':("error"),'value':(flash.error ?: geoPoints.error)],-1)
				printHtmlPart(16)
				expressionOut.print(error?.encodeAsHTML())
				printHtmlPart(17)
			} else if(geoPoints.hits?.total ?: 0 > 0) {
				printHtmlPart(18)
				expressionOut.print(geoPoints.hits.total)
				printHtmlPart(19)
				// With safe navigation a missing facet gives null, and a Groovy for loop over null
				// runs zero times, so no rows print. A term that is empty or null gets no row body
				// but still gets the wrapper parts 20 and 25.
				for(t in geoPoints.facets?.stateFacet?.terms) {
					printHtmlPart(20)
					if(t.term) {
						printHtmlPart(21)
						expressionOut.print(t.term.encodeAsHTML())
						printHtmlPart(22)
						expressionOut.print(t.term.encodeAsHTML())
						printHtmlPart(23)
						expressionOut.print(t.count)
						printHtmlPart(24)
					}
					printHtmlPart(25)
				}
				printHtmlPart(26)
				expressionOut.print(geoPoints.hits.total)
				printHtmlPart(19)
				// Uses the same row layout as the state facet, but each row opens with part 27
				// instead of part 21.
				for(t in geoPoints.facets?.nrmFacet?.terms) {
					printHtmlPart(20)
					if(t.term) {
						printHtmlPart(27)
						expressionOut.print(t.term.encodeAsHTML())
						printHtmlPart(22)
						expressionOut.print(t.term.encodeAsHTML())
						printHtmlPart(23)
						expressionOut.print(t.count)
						printHtmlPart(24)
					}
					printHtmlPart(25)
				}
				printHtmlPart(28)
				invokeTag('textField','g',91,['class':("filterinput input-medium"),'data-target':("project"),'title':("Type a few characters to restrict the list."),'name':("projects"),'placeholder':("filter")],-1)
				printHtmlPart(29)
			} else {
				printHtmlPart(30)
			}
			printHtmlPart(31)
			// The raw activities, sites, projects and geoPoints values are printed into the page
			// only when the environment is development.
			if(Environment.current.name == 'development'){
				printHtmlPart(32)
				expressionOut.print(activities)
				printHtmlPart(33)
				expressionOut.print(sites)
				printHtmlPart(34)
				expressionOut.print(projects)
				printHtmlPart(35)
				expressionOut.print(geoPoints)
				printHtmlPart(36)
			}
			printHtmlPart(37)
			createTagBody(2, {->
				printHtmlPart(38)
				// Links that name only an action resolve against the current controller; the
				// others point at the project and site controllers.
				expressionOut.print(createLink(action:'geoService'))
				printHtmlPart(39)
				expressionOut.print(createLink(controller:'project'))
				printHtmlPart(40)
				expressionOut.print(createLink(controller:'site'))
				printHtmlPart(41)
				expressionOut.print(createLink(action:'getProjectsForIds'))
				printHtmlPart(42)
				expressionOut.print(createLink(controller:'project'))
				printHtmlPart(43)
			})
			invokeTag('script','asset',569,['type':("text/javascript")],2)
			printHtmlPart(10)
		})
		invokeTag('captureBody','sitemesh',570,[:],1)
		printHtmlPart(44)
	}
	public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
	public static final long LAST_MODIFIED = 1529636203000L
	public static final String EXPRESSION_CODEC = 'none'
	public static final String STATIC_CODEC = 'none'
	public static final String OUT_CODEC = 'none'
	public static final String TAGLIB_CODEC = 'none'

	/**
	 * Attaches the shared JSP tag map, created empty, to this page instance.
	 */
	protected void init() {
		this.jspTags = JSP_TAGS
	}
}
