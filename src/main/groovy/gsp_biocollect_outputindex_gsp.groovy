/*
 * Renders the page for one activity output, from its activity, site, projects, output and model
 * variables. The head section sets the layout from the hub skin and builds the title from the
 * activity, site and project names. It also loads the model's styles and the form scripts. The
 * body prints breadcrumb links, one link per project, a site link, the model view and an edit
 * link. It ends with a script block that passes the output data and activity fields to the
 * JavaScript view model. Each tag body is a closure stored under a number by createTagBody and
 * used by the next invokeTag that names that number.
 */
import grails.util.Environment
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_biocollect_outputindex_gsp extends GroovyPage {
    
    public static final Map JSP_TAGS = [:]

    public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
    
    
    public static final long LAST_MODIFIED = 1529636203000L
    
    /**
     * With every codec set to 'none', printed expressions are not encoded automatically, so each
     * value that needs escaping calls encodeAsHTML or encodeAsJavaScript itself.
     */
    public static final String EXPRESSION_CODEC = 'none'
    public static final String STATIC_CODEC = 'none'
    public static final String OUT_CODEC = 'none'
    public static final String TAGLIB_CODEC = 'none'

    @Override
    protected void init() {
        // Gives the page the shared, empty tag map.
        jspTags = JSP_TAGS
    }
    @Override
    public String getGroovyPageFileName() {
        '/WEB-INF/grails-app/views/output/index.gsp'
    }

    @Override
    public run() {
        Writer out = getOut()
        Writer expressionOut = getExpressionOut()
        // Set before any output so that the captureHead and captureBody calls below gather their
        // content for the layout.
        registerSitemeshPreprocessMode()
            printHtmlPart(0)
        // Body 1 must be registered before the invokeTag that uses body index 1, so this closure
        // runs later inside captureHead rather than here.
        createTagBody(1, {->
                printHtmlPart(1)
                invokeTag('captureMeta','sitemesh',5,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':(hubConfig.skin)],-1)
                printHtmlPart(1)
                createTagBody(2, {->
                    createTagBody(3, {->
                            printHtmlPart(2)
                            // The Elvis operator prints 'new' when activityId is null or empty, so
                            // the title reads 'new' for an activity without an id.
                            expressionOut.print(activity.activityId?:'new')
                            printHtmlPart(3)
                            expressionOut.print(site.name?.encodeAsHTML())
                            printHtmlPart(3)
                            expressionOut.print(site.projectName?.encodeAsHTML())
                            printHtmlPart(4)
                        })
                    invokeTag('captureTitle','sitemesh',6,[:],3)
                })
                invokeTag('wrapTitleTag','sitemesh',6,[:],2)
                printHtmlPart(1)
                invokeTag('modelStyles','md',7,['model':(model)],-1)
                printHtmlPart(1)
                invokeTag('stylesheet','asset',8,['src':("forms-manifest.css")],-1)
                printHtmlPart(1)
                invokeTag('javascript','asset',9,['src':("jstz/jstz.min.js")],-1)
                printHtmlPart(1)
                invokeTag('javascript','asset',10,['src':("common.js")],-1)
                printHtmlPart(1)
                invokeTag('javascript','asset',11,['src':("forms-manifest.js")],-1)
                printHtmlPart(5)
            })
        invokeTag('captureHead','sitemesh',12,[:],1)
        printHtmlPart(5)
        createTagBody(1, {->
                printHtmlPart(6)
                // Turns static part 7 into the body of the link tag that follows.
                createClosureForHtmlPart(7, 2)
                invokeTag('link','g',18,['class':("discreet"),'action':("index")],2)
                invokeTag('navSeparator','fc',18,[:],-1)
                printHtmlPart(8)
                // The create flag picks which heading text is printed: part 9 when creating, part
                // 10 otherwise.
                if(create) {
                    printHtmlPart(9)
                }
                else {
                    printHtmlPart(10)
                }
                printHtmlPart(11)
                for( p in (projects) ) {
                    printHtmlPart(12)
                    // Body 3 is registered again on each pass, so every link shows the name of the
                    // current project p.
                    createTagBody(3, {->
                        expressionOut.print(p.name?.encodeAsHTML())
                    })
                    invokeTag('link','g',33,['controller':("project"),'action':("index"),'id':(p.projectId)],3)
                    printHtmlPart(13)
                }
                printHtmlPart(14)
                createTagBody(2, {->
                    expressionOut.print(site.name?.encodeAsHTML())
                })
                invokeTag('link','g',37,['controller':("site"),'action':("index"),'id':(site.siteId)],2)
                printHtmlPart(15)
                invokeTag('modelView','md',47,['model':(model)],-1)
                printHtmlPart(16)
                // The edit link's id is the outputId turned into a string through the GString.
                expressionOut.print(createLink(action:'edit', id:"${output.outputId}"))
                printHtmlPart(17)
                // The activity, site and projects are printed only when the current environment is
                // named development.
                if (Environment.current.name == 'development') {
                    printHtmlPart(33)
                    expressionOut.print(activity?.encodeAsHTML())
                    printHtmlPart(18)
                    expressionOut.print(site?.encodeAsHTML())
                    printHtmlPart(19)
                    expressionOut.print(projects?.encodeAsHTML())
                }
                printHtmlPart(20)
                createTagBody(2, {->
                        printHtmlPart(21)
                        // The output data is printed without escaping into the script; if it is
                        // null or empty, '{}' is printed so the script still gets an object
                        // literal.
                        expressionOut.print(output.data ?: '{}')
                        printHtmlPart(22)
                        invokeTag('jsModelObjects','md',78,['model':(model)],-1)
                        printHtmlPart(23)
                        invokeTag('jsViewModel','md',88,['model':(model),'output':(output.name)],-1)
                        printHtmlPart(24)
                        // Dates and activity fields are printed as they are; of the values in this
                        // script, only collector is encoded for JavaScript.
                        expressionOut.print(output.assessmentDate)
                        printHtmlPart(25)
                        expressionOut.print(output.collector?.encodeAsJavaScript())
                        printHtmlPart(26)
                        expressionOut.print(activity.activityId)
                        printHtmlPart(27)
                        expressionOut.print(activity.type)
                        printHtmlPart(28)
                        expressionOut.print(activity.startDate)
                        printHtmlPart(29)
                        expressionOut.print(activity.endDate)
                        printHtmlPart(30)
                        invokeTag('jsLoadModel','md',99,['model':(model)],-1)
                        printHtmlPart(31)
                    })
                // Body 2 is the script block built above, passed to the asset script tag.
                invokeTag('script','asset',108,['type':("text/javascript")],2)
                printHtmlPart(5)
            })
        // Closes the body capture that matches the head capture, so the layout gets both parts.
        invokeTag('captureBody','sitemesh',108,[:],1)
        printHtmlPart(32)
    }
}
