/*
 * Renders the page for editing one output record of an activity at a site, writing static markup
 * fragments by index between tag calls and expressions. The head block sets the layout skin, a
 * title built from activity, site and project names, breadcrumbs, and the model's styles and
 * scripts. The body links each project and the site, renders the model's form view and any extra
 * templates, and ends with an inline script. That script receives the output's data, activity
 * details, delete and update URLs, and the view-model definition, so the browser can edit and save
 * the output.
 */
import grails.util.Environment

class gsp_biocollect_outputedit_gsp extends org.codehaus.groovy.grails.web.pages.GroovyPage {
    public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/output/edit.gsp" }
    public Object run() {
        Writer out = getOut()
        Writer expressionOut = getExpressionOut()
        registerSitemeshPreprocessMode()
        printHtmlPart(0)
        // Each tag body is registered under a numbered slot before the tag that consumes it is
        // invoked, so the captureHead call below wraps everything built in this closure.
        createTagBody(1, {->
            printHtmlPart(1)
            invokeTag('captureMeta','sitemesh',5,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':(hubConfig.skin)],-1)
            printHtmlPart(1)
            createTagBody(2, {->
                createTagBody(3, {->
                    printHtmlPart(2)
                    // The Elvis operator also treats an empty activityId as missing, so a blank or
                    // absent id shows as 'new' in the title.
                    expressionOut.print((activity.activityId ?: 'new')?.encodeAsHTML())
                    printHtmlPart(3)
                    expressionOut.print(site.name?.encodeAsHTML())
                    printHtmlPart(3)
                    expressionOut.print(site.projectName?.encodeAsHTML())
                    printHtmlPart(4)
                })
                // The inner body (slot 3) is consumed by captureTitle first, and its result
                // becomes the body (slot 2) that wrapTitleTag consumes next; swapping these calls
                // would break the nesting.
                invokeTag('captureTitle','sitemesh',6,[:],3)
            })
            invokeTag('wrapTitleTag','sitemesh',6,[:],2)
            printHtmlPart(1)
            invokeTag('captureMeta','sitemesh',7,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("breadcrumbParent1"),'content':("${createLink(controller: 'project', action: 'homePage')},Home")],-1)
            printHtmlPart(1)
            invokeTag('captureMeta','sitemesh',8,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("breadcrumb"),'content':("Edit output")],-1)
            printHtmlPart(5)
            invokeTag('modelStyles','md',10,['model':(model),'edit':("true")],-1)
            printHtmlPart(1)
            invokeTag('stylesheet','asset',11,['src':("forms-manifest.css")],-1)
            printHtmlPart(1)
            invokeTag('javascript','asset',12,['src':("jstz/jstz.min.js")],-1)
            printHtmlPart(1)
            invokeTag('javascript','asset',13,['src':("common.js")],-1)
            printHtmlPart(1)
            invokeTag('javascript','asset',14,['src':("forms-manifest.js")],-1)
            printHtmlPart(6)
        })
        invokeTag('captureHead','sitemesh',15,[:],1)
        printHtmlPart(6)
        createTagBody(1, {->
            printHtmlPart(7)
            // Writes one link per project, with the HTML-escaped project name as its text.
            for( p in (projects) ) {
                printHtmlPart(8)
                createTagBody(3, {->
                    expressionOut.print(p.name?.encodeAsHTML())
                })
                invokeTag('link','g',22,['controller':("project"),'action':("index"),'id':(p.projectId)],3)
                printHtmlPart(9)
            }
            printHtmlPart(10)
            createTagBody(2, {->
                expressionOut.print(site.name?.encodeAsHTML())
            })
            invokeTag('link','g',26,['controller':("site"),'action':("index"),'id':(site.siteId)],2)
            printHtmlPart(11)
            createClosureForHtmlPart(12, 2)
            invokeTag('iconHelp','fc',34,['title':("Start date")],2)
            printHtmlPart(13)
            invokeTag('modelView','md',50,['model':(model),'site':(site),'edit':("true")],-1)
            printHtmlPart(14)
            // The raw activity, site and project values are printed only when the running
            // environment is named 'development'.
            if (Environment.current.name == 'development') {
                printHtmlPart(15)
                expressionOut.print(activity?.encodeAsHTML())
                printHtmlPart(16)
                expressionOut.print(site?.encodeAsHTML())
                printHtmlPart(17)
                expressionOut.print(projects?.encodeAsHTML())
                printHtmlPart(18)
            }
            printHtmlPart(19)
            // Renders each template from the model in the order given, and writes nothing extra
            // when the collection is empty.
            for( template in (templates) ) {
                printHtmlPart(1)
                invokeTag('render','g',79,['template':(template)],-1)
                printHtmlPart(6)
            }
            printHtmlPart(20)
            createTagBody(2, {->
                printHtmlPart(21)
                // Falls back to '{}' so the script always receives an object literal, even when
                // the output has no data yet.
                expressionOut.print(output.data ?:'{}')
                printHtmlPart(22)
                expressionOut.print(returnTo?.encodeAsJavaScript())
                printHtmlPart(23)
                invokeTag('jsModelObjects','md',101,['model':(model),'site':(site),'speciesLists':(speciesLists),'edit':("true")],-1)
                printHtmlPart(24)
                expressionOut.print(output.name?.encodeAsJavaScript())
                printHtmlPart(25)
                expressionOut.print(output.assessmentDate?.encodeAsJavaScript())
                printHtmlPart(26)
                expressionOut.print(output.collector?.encodeAsJavaScript())
                printHtmlPart(27)
                expressionOut.print(activity.activityId?.encodeAsJavaScript())
                printHtmlPart(28)
                expressionOut.print(activity.type?.encodeAsJavaScript())
                printHtmlPart(29)
                // The returnTo parameter is made absolute by prefixing the configured server URL
                // and a slash; for example, 'project/index/1' becomes serverURL +
                // '/project/index/1'.
                expressionOut.print(createLink(action: 'delete', id: output.outputId, params: [returnTo: grailsApplication.config.grails.serverURL + '/' + returnTo ]))
                printHtmlPart(30)
                expressionOut.print(activity.startDate?.encodeAsJavaScript())
                printHtmlPart(31)
                expressionOut.print(activity.endDate?.encodeAsJavaScript())
                printHtmlPart(32)
                invokeTag('jsViewModel','md',122,['model':(model),'output':(output.name),'edit':("true")],-1)
                printHtmlPart(33)
                invokeTag('jsRemoveBeforeSave','md',127,['model':(model)],-1)
                printHtmlPart(34)
                // The id is interpolated into a string before being passed to createLink.
                expressionOut.print(createLink(action: 'ajaxUpdate', id: "${output.outputId}"))
                printHtmlPart(35)
                invokeTag('jsLoadModel','md',161,['model':(model)],-1)
                printHtmlPart(36)
                // The same data is written a second time with the same '{}' fallback, for the
                // model-loading code that comes just before it.
                expressionOut.print(output.data ?: '{}')
                printHtmlPart(37)
            })
            invokeTag('script','asset',174,['type':("text/javascript")],2)
            printHtmlPart(6)
        })
        invokeTag('captureBody','sitemesh',174,[:],1)
        printHtmlPart(38)
    }
    protected void init() {
        // Every instance shares the one static tag map.
        this.jspTags = JSP_TAGS
    }
    public static final Map JSP_TAGS = new HashMap()
    public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
    public static final long LAST_MODIFIED = 1529636203000L
    /**
     * With the codecs set to 'none', expressions are not escaped automatically, so each value that
     * needs escaping calls encodeAsHTML or encodeAsJavaScript explicitly.
     */
    public static final String EXPRESSION_CODEC = "none"
    public static final String STATIC_CODEC = "none"
    public static final String OUT_CODEC = "none"
    public static final String TAGLIB_CODEC = "none"
}
