/*
 * Renders the mobile activity form page. A head section tells sitemesh to use the mobile layout,
 * loads the form stylesheet and scripts, and puts the BIE base URL and a species-profile proxy
 * link into an inline script. The body prints fixed HTML fragments in page order, with start and
 * end date pickers and a site select. For each metaModel output except 'Photo Points' it then
 * emits styles, a view and a view-model script. A closing script embeds activity, sites and themes
 * as escaped JSON, with extra fragments when the android parameter is set.
 */
import grails.converters.JSON

import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_biocollect_activitymobile_gsp extends GroovyPage {
    String getGroovyPageFileName() { "/WEB-INF/grails-app/views/activity/mobile.gsp" }
    public Object run() {
        Writer out = getOut()
        Writer expressionOut = getExpressionOut()
        // This lets the captureHead and captureBody tags below pass their captured content to the
        // layout named in the meta tag.
        registerSitemeshPreprocessMode()
        printHtmlPart(0)
        // The closure is registered as body 1, and the captureHead call whose last argument is 1
        // consumes it, so the ids must match.
        createTagBody(1, {->
            printHtmlPart(1)
            invokeTag('captureMeta','sitemesh',6,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("mobile")],-1)
            printHtmlPart(2)
            invokeTag('stylesheet','asset',7,['src':("forms-manifest.css")],-1)
            printHtmlPart(2)
            createTagBody(2, {->
                printHtmlPart(3)
                // The configured BIE base URL is printed straight into the inline script body
                // (body 2) that the asset script tag renders.
                expressionOut.print(grailsApplication.config.bie.baseURL)
                printHtmlPart(4)
                // With absolute set to true, the link includes scheme and host rather than a path
                // only.
                expressionOut.print(createLink(controller:'proxy', action:'speciesProfile', absolute: true))
                printHtmlPart(5)
            })
            invokeTag('script','asset',15,['type':("text/javascript")],2)
            printHtmlPart(2)
            invokeTag('javascript','asset',16,['src':("common.js")],-1)
            printHtmlPart(2)
            invokeTag('javascript','asset',17,['src':("forms-manifest.js")],-1)
            printHtmlPart(6)
        })
        invokeTag('captureHead','sitemesh',18,[:],1)
        printHtmlPart(6)
        // Id 1 is reused for the captureBody call; the earlier body 1 was already used by
        // captureHead.
        createTagBody(1, {->
            printHtmlPart(7)
            // Body 2 here is built from fixed fragment 8 and becomes the content of the iconHelp
            // tag that follows.
            createClosureForHtmlPart(8, 2)
            invokeTag('iconHelp','fc',60,['title':("Start date")],2)
            printHtmlPart(9)
            invokeTag('datePicker','fc',65,['readonly':("readonly"),'targetField':("startDate.date"),'name':("startDate"),'data-validation-engine':("validate[required]")],-1)
            printHtmlPart(10)
            createClosureForHtmlPart(11, 2)
            invokeTag('iconHelp','fc',71,['title':("End date")],2)
            printHtmlPart(12)
            // The validation rule ties the end date to startDate, so both pickers need these names
            // to keep working.
            invokeTag('datePicker','fc',75,['readonly':("readonly"),'targetField':("endDate.date"),'name':("endDate"),'data-validation-engine':("validate[future[startDate]]")],-1)
            printHtmlPart(13)
            // The data-bind value is a Knockout binding: options come from transients.sites,
            // siteId is both the option value and the selected value, and the caption shows when
            // nothing is chosen.
            invokeTag('select','fc',97,['id':("site"),'style':("width:90%"),'data-bind':("options:transients.sites,optionsText:\"name\",optionsValue:\"siteId\",value:siteId,optionsCaption:\"Choose a site...\"")],-1)
            printHtmlPart(14)
            // The safe navigation means a null metaModel gives no loop passes, so no output blocks
            // are rendered.
            for ( outputName in metaModel?.outputs ) {
                printHtmlPart(2)
                if (outputName != 'Photo Points') {
                    printHtmlPart(2)
                    // blockId prefixes the JavaScript names, so "${blockId}ViewModelInstance"
                    // names the same variable in jsModelObjects and jsViewModel below.
                    invokeTag('set','g',124,['var':("blockId"),'value':fc.toSingleWord(name:outputName)],-1)
                    printHtmlPart(2)
                    // If outputName is missing from outputModels, model is null for every tag in
                    // this block.
                    invokeTag('set','g',125,['var':("model"),'value':(outputModels[outputName])],-1)
                    printHtmlPart(2)
                    invokeTag('modelStyles','md',127,['model':(model),'edit':("true"),'forceHeaderWrap':("true")],-1)
                    printHtmlPart(15)
                    expressionOut.print(blockId)
                    printHtmlPart(16)
                    expressionOut.print(outputName)
                    printHtmlPart(17)
                    invokeTag('modelView','md',140,['model':(model),'site':(site),'edit':("true"),'disableTableUpload':("true"),'output':(outputName)],-1)
                    printHtmlPart(18)
                    // Body 4 holds the per-output script and is consumed by the script tag after
                    // it, once for each rendered output.
                    createTagBody(4, {->
                        printHtmlPart(19)
                        expressionOut.print(blockId)
                        printHtmlPart(20)
                        invokeTag('jsModelObjects','md',146,['model':(model),'site':(site),'speciesLists':(speciesLists),'edit':("true"),'viewModelInstance':("${blockId}ViewModelInstance")],-1)
                        printHtmlPart(21)
                        expressionOut.print(outputName)
                        printHtmlPart(22)
                        invokeTag('jsViewModel','md',155,['model':(model),'output':(outputName),'edit':("true"),'viewModelInstance':("${blockId}ViewModelInstance")],-1)
                        printHtmlPart(23)
                        invokeTag('jsRemoveBeforeSave','md',164,['model':(model)],-1)
                        printHtmlPart(24)
                        invokeTag('jsLoadModel','md',186,['model':(model)],-1)
                        printHtmlPart(25)
                        expressionOut.print(outputName)
                        printHtmlPart(26)
                        expressionOut.print(blockId)
                        printHtmlPart(27)
                    })
                    invokeTag('script','asset',230,['type':("text/javascript")],4)
                    printHtmlPart(28)
                }
                printHtmlPart(6)
            }
            printHtmlPart(29)
            createTagBody(2, {->
                printHtmlPart(30)
                // Under Groovy truth, a null or empty activity takes fragment 33 instead of
                // embedding JSON.
                if (activity) {
                    printHtmlPart(31)
                    // The object is turned into JSON and then JavaScript-escaped, so it can sit
                    // inside a string literal in the script.
                    expressionOut.print((activity as JSON).toString().encodeAsJavaScript())
                    printHtmlPart(32)
                }
                else {
                    printHtmlPart(33)
                }
                printHtmlPart(18)
                if (sites) {
                    printHtmlPart(34)
                    expressionOut.print((sites as JSON).toString().encodeAsJavaScript())
                    printHtmlPart(32)
                }
                else {
                    printHtmlPart(35)
                }
                printHtmlPart(18)
                if (themes) {
                    printHtmlPart(36)
                    expressionOut.print((themes as JSON).toString().encodeAsJavaScript())
                    printHtmlPart(32)
                }
                else {
                    printHtmlPart(37)
                }
                printHtmlPart(38)
                // Any non-empty android parameter value counts as true, and this test and the next
                // one give the same result.
                if (params.android) {
                    printHtmlPart(39)
                }
                printHtmlPart(40)
                if (params.android) {
                    printHtmlPart(41)
                }
                printHtmlPart(42)
            })
            invokeTag('script','asset',487,['type':("text/javascript")],2)
            printHtmlPart(43)
        })
        invokeTag('captureBody','sitemesh',487,[:],1)
        printHtmlPart(44)
    }
    /**
     * The static map is shared by every instance, and init points each page's jspTags at it.
     */
    public static final Map JSP_TAGS = new HashMap()
    protected void init() {
        this.jspTags = JSP_TAGS
    }
    public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
    public static final long LAST_MODIFIED = 1529636203000L
    /**
     * With 'none', the page applies no automatic encoding, which is why the JSON values above are
     * escaped explicitly.
     */
    public static final String EXPRESSION_CODEC = 'none'
    public static final String STATIC_CODEC = 'none'
    public static final String OUT_CODEC = 'none'
    public static final String TAGLIB_CODEC = 'none'
}
