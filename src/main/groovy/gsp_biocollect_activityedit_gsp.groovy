/*
 * Renders the activity edit page as HTML for a Sitemesh layout. The head part picks a layout and
 * title depending on printView, sets breadcrumb meta entries, loads the form assets and a script
 * block of service URLs, and stores the project's planned start and end dates in display format as
 * page variables. The body then writes project details, the grouped activity types, the
 * description and date fields, and a closing script that receives the activity, project, activity
 * types and themes inline. The head must run before the body, because the body reads the two
 * formatted dates that the head stores.
 */
import au.org.ala.biocollect.DateUtils
import grails.converters.JSON
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_biocollect_activityedit_gsp extends GroovyPage {
    public static final Map JSP_TAGS = new HashMap()
    public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
    public static final long LAST_MODIFIED = 1529636203000L
    /**
     * With every codec set to 'none', expressions are written as they are, so any escaping comes
     * only from the explicit encodeAs calls in run.
     */
    public static final String EXPRESSION_CODEC = 'none'
    public static final String STATIC_CODEC = 'none'
    public static final String OUT_CODEC = 'none'
    public static final String TAGLIB_CODEC = 'none'


    String getGroovyPageFileName() {
        '/WEB-INF/grails-app/views/activity/edit.gsp'
    }

    /**
     * Output order matters: the head content is gathered by captureHead, then the body content by
     * captureBody, and the layout places both.
     */
    Object run() {
        Writer out = getOut()
        Writer expressionOut = getExpressionOut()
        registerSitemeshPreprocessMode()
        printHtmlPart(0)
        createTagBody(1, {->
            printHtmlPart(1)
            // Print view uses the fixed 'nrmPrint' layout, while the normal view takes its layout
            // from hubConfig.skin.
            if (printView) {
                printHtmlPart(2)
                invokeTag('captureMeta','sitemesh',6,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("nrmPrint")],-1)
                printHtmlPart(2)
                createTagBody(3, {->
                    createTagBody(4, {->
                        printHtmlPart(3)
                        // The safe navigation means a missing activity type gives an empty title
                        // fragment, not an exception.
                        expressionOut.print(activity.type?.encodeAsHTML())
                        printHtmlPart(4)
                    })
                    invokeTag('captureTitle','sitemesh',7,[:],4)
                })
                invokeTag('wrapTitleTag','sitemesh',7,[:],3)
                printHtmlPart(1)
            } else {
                printHtmlPart(2)
                invokeTag('captureMeta','sitemesh',10,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':(hubConfig.skin)],-1)
                printHtmlPart(2)
                createTagBody(3, {->
                    createTagBody(4, {->
                        printHtmlPart(5)
                        expressionOut.print(activity.type?.encodeAsHTML())
                        printHtmlPart(4)
                    })
                    invokeTag('captureTitle','sitemesh',11,[:],4)
                })
                invokeTag('wrapTitleTag','sitemesh',11,[:],3)
                printHtmlPart(1)
            }
            printHtmlPart(1)
            // Breadcrumb content is "url,label", for example the project home page link followed
            // by ",Home".
            invokeTag('captureMeta','sitemesh',13,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("breadcrumbParent1"),'content':("${createLink(controller: 'project', action:'homePage')},Home")],-1)
            printHtmlPart(1)
            invokeTag('captureMeta','sitemesh',15,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("breadcrumbParent2"),'content':("${createLink(controller: 'project', action:'index')}/${project.projectId},Project")],-1)
            printHtmlPart(1)
            invokeTag('captureMeta','sitemesh',16,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("breadcrumb"),'content':(activity.type)],-1)
            printHtmlPart(1)
            invokeTag('stylesheet','asset',17,['src':("forms-manifest.css")],-1)
            printHtmlPart(1)
            invokeTag('javascript','asset',18,['src':("common.js")],-1)
            printHtmlPart(1)
            invokeTag('javascript','asset',19,['src':("forms-manifest.js")],-1)
            printHtmlPart(6)
            // This script body hands the server URL and the ajax update, delete, project and site
            // links to the client-side code.
            createTagBody(2, {->
                printHtmlPart(7)
                expressionOut.print( grailsApplication.config.grails.serverURL)
                printHtmlPart(8)
                expressionOut.print(createLink(controller: 'activity', action: 'ajaxUpdate'))
                printHtmlPart(9)
                expressionOut.print(createLink(controller: 'activity', action: 'ajaxDelete'))
                printHtmlPart(10)
                expressionOut.print(createLink(controller: 'project', action: 'index'))
                printHtmlPart(11)
                expressionOut.print(createLink(controller:'site', action:'index'))
                printHtmlPart(12)
            })
            invokeTag('script','asset',30,['type':("text/javascript")],2)
            printHtmlPart(1)
            // The g:set stores the project's ISO planned start date in display form as
            // formattedStartDate, which the start date validation rule and the closing script both
            // read.
            invokeTag('set','g',31,['var':("formattedStartDate"),'value':(DateUtils.isoToDisplayFormat(project.plannedStartDate))],-1)
            printHtmlPart(1)
            invokeTag('set','g',32,['var':("formattedEndDate"),'value':(DateUtils.isoToDisplayFormat(project.plannedEndDate))],-1)
            printHtmlPart(13)
        })
        invokeTag('captureHead','sitemesh',33,[:],1)
        printHtmlPart(13)
        createTagBody(1, {->
            printHtmlPart(14)
            expressionOut.print(project?.name?.encodeAsHTML() ?: 'no project defined!!')
            printHtmlPart(15)
            expressionOut.print( project.associatedProgram?.encodeAsHTML())
            printHtmlPart(16)
            expressionOut.print( project.associatedSubProgram?.encodeAsHTML())
            printHtmlPart(17)
            // The counter marks the first group, so HTML part 19 is written at most once, before
            // the first type group and only when create is true; with three groups and create true
            // it appears just before the first one.
            int i = 0
            for( t in activityTypes) {
                printHtmlPart(18)
                if (i==0 && create) {
                    printHtmlPart(19)
                }
                printHtmlPart(20)
                expressionOut.print( t.name)
                printHtmlPart(21)
                // Each group's options come from t.list, and one option part is written per entry.
                for( opt in t.list ) {
                    printHtmlPart(22)
                    expressionOut.print( opt.name )
                    printHtmlPart(23)
                }
                printHtmlPart(24)
                i++
            }
            printHtmlPart(25)
            // The description field is bound to the client model's description value and marked as
            // required for the validation engine.
            invokeTag('textField','fc',84,['data-bind':("value: description"),'id':("description"),'label':("Description"),'class':("span12"),'data-validation-engine':("validate[required]")],-1)
            printHtmlPart(26)
            if (!printView) {
                printHtmlPart(27)
            }
            printHtmlPart(28)
            // The static HTML part 29 becomes the body of the following iconHelp tag.
            createClosureForHtmlPart(29, 2)
            invokeTag('iconHelp','fc',108,['title':("Planned start date"), 'printable':(printView)],2)
            printHtmlPart(30)
            // The rule's future[...] bound is built from formattedStartDate, so the accepted range
            // follows the project's planned start date.
            invokeTag('datePicker','fc',111,['targetField':("plannedStartDate.date"), 'name':("plannedStartDate"), 'data-validation-engine':("validate[required,future[${formattedStartDate}]]"), 'printable':(printView)],-1)
            printHtmlPart(31)
            createClosureForHtmlPart(32, 2)
            invokeTag('iconHelp','fc',116,['title':("Planned end date"), 'printable':(printView)],2)
            printHtmlPart(30)
            // The end date is checked against the plannedStartDate field and against the project's
            // formatted planned end date, and it is required.
            invokeTag('datePicker','fc',119,['targetField':("plannedEndDate.date"), 'name':("plannedEndDate"), 'data-validation-engine':("validate[future[plannedStartDate],past[${formattedEndDate}],required]"), 'printable':(printView)],-1)
            printHtmlPart(33)
            createClosureForHtmlPart(29, 2)
            invokeTag('iconHelp','fc',126,['title':("Planned start date"), 'printable':(printView)],2)
            printHtmlPart(30)
            invokeTag('datePicker','fc',129,['targetField':("plannedStartDate.date"), 'name':("plannedStartDate"), 'data-validation-engine':("validate[required,future[${formattedStartDate}]]"), 'printable':(printView)],-1)
            printHtmlPart(34)
            createTagBody(2, {->
                printHtmlPart(35)
                // returnTo is encoded for JavaScript so that it can sit inside a script string
                // literal.
                expressionOut.print(returnTo?.encodeAsJavaScript())
                printHtmlPart(36)
                expressionOut.print(createLink(action:'ajaxUpdate', id:activity.activityId))
                printHtmlPart(37)
                expressionOut.print(formattedStartDate)
                printHtmlPart(38)
                expressionOut.print(formattedEndDate)
                printHtmlPart(39)
                // Replacing "</" with "<\/" stops text such as "</script>" inside the JSON from
                // ending the script element early, while the JavaScript value stays the same.
                expressionOut.print((activity as JSON).toString().replace('</', '<\\/'))
                printHtmlPart(40)
                // When there is no project, the literal text "null" is written, and the same
                // script-closing guard is applied.
                expressionOut.print((project ?: "null").toString().replace('</', '<\\/'))
                printHtmlPart(40)
                expressionOut.print((activityTypes as JSON).toString())
                printHtmlPart(40)
                expressionOut.print(themes)
                printHtmlPart(41)
            })
            invokeTag('script','asset',381,['type':("text/javascript")],2)
            printHtmlPart(13)
        })
        // Body part 1 is handed to the layout as the page body.
        invokeTag('captureBody','sitemesh',382,[:],1)
        printHtmlPart(42)
    }

    @Override
    protected void init() {
        // Every instance shares the single static JSP_TAGS map.
        this.jspTags = JSP_TAGS
    }
}
