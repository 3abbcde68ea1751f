/*
 * Renders the application's views through the page host against examples/model.json and checks the
 * HTML by substring and count. Each render parses a fresh model, optionally edited by a closure,
 * and can merge Config-style text over the settings. Some tests set the grails.plugins or
 * grails.env system properties, which GroovyPageRunner reads on every render, so clearSettings
 * must run after each test or they would leak into the next. The first group checks one view per
 * job; the second checks the rules and fallbacks those views rest on.
 */
import au.org.ala.biocollect.DateUtils
import groovy.json.JsonOutput
import groovy.json.JsonSlurper
import org.codehaus.groovy.grails.web.pages.GroovyPageRunner
import org.junit.After
import org.junit.Test

class ViewsTest {
    /**
     * Must equal headerAndFooter.baseURL in Config, since the layout assertions count links under
     * it.
     */
    static final String BASE_URL = 'http://localhost:8080/header-footer'

    /** Renders the README's example model, changed by the given closure, through the views. */
    static String render(List<String> views, Closure change = {}) { render([:], views, change) }

    /**
     * settings.config is Config-style text that GroovyPageRunner merges over the application
     * settings; with no config key the empty string is passed and nothing is overridden.
     */
    static String render(Map settings, List<String> views, Closure change = {}) {
        Map model = new JsonSlurper().parse(new File('examples/model.json'))
        // The closure edits the map in place and its return value is ignored; because the model is
        // reparsed on each call, edits never carry over to another render.
        change(model)
        GroovyPageRunner.render(JsonOutput.toJson(model), views, settings.config ?: '')
    }

    @After
    void clearSettings() {
        // grails.plugins adds installed plugins and grails.env picks the environment name, so
        // either left set would change every later render.
        System.clearProperty('grails.plugins')
        System.clearProperty('grails.env')
    }

    // One test a job

    @Test
    void layoutHead() {
        String html = render(['/layouts/_head'])
        assert html.contains('<link rel="stylesheet" href="/assets/application.css" media="all"/>')
        // Exactly two stylesheet links come from the header-footer base URL.
        assert html.count(BASE_URL + '/css/') == 2
        assert html.contains('<link href="/assets/print.css" rel="stylesheet" media="print"/>')
        assert html.contains('<link href="/assets/icon.png" rel="icon" media="all"/>')
        assert html.contains('src="/assets/html5.js"') && html.contains('src="/assets/application-head.js"')
    }

    @Test
    void layoutTail() {
        String html = render(['/layouts/_tail'])
        assert html.contains('<footer></footer>')
        assert html.contains("src=\"$BASE_URL/js/application.js\"") && html.contains("src=\"$BASE_URL/js/bootstrap.js\"")
        assert html.contains('src="/assets/application.js"')
    }

    @Test
    void activityEdit() {
        // Scripts queued by asset:script stay on the request until asset:deferredScripts writes
        // them, so the var assertions below need the tail rendered after the view in the same
        // request.
        String html = render(['/activity/edit', '/layouts/_tail'])
        assert html.contains('<meta name="layout" content="bs2"/>') && html.contains('<title>Edit | Site Visit activity</title>')
        assert html.contains('content="/project/index/p1,Project"')
        assert html.contains('<optgroup label="Monitoring"><option>Site Visit</option><option>Water Quality</option></optgroup>')
        assert html.contains('<option value="">Choose an activity type</option>')
        assert html.contains('data-validation-engine="validate[future[plannedStartDate],past[31-12-2024],required]"')
        assert html.contains('data-bind="datepicker: plannedStartDate.date"')
        assert html.contains('var projectStartDate = "01-01-2024"') && html.contains('var updateUrl = "/activity/ajaxUpdate/a1"')
        assert html.contains('var serverUrl = "http://localhost:8080"') && html.contains('["Water"]];')
        // The description holds </script>, and because the JSON sits inside a script block an
        // unescaped one would end that block early.
        html = render(['/activity/edit', '/layouts/_tail']) { it.activity.description = 'Check </script> and gauge' }
        // In the Groovy literal, \\/ is the text \/, so the slash must come out escaped.
        assert html.contains('"description":"Check <\\/script> and gauge"')
    }

    @Test
    void activityMobile() {
        String html = render(['/activity/mobile', '/layouts/_tail'])
        assert html.contains('<div class="output-block" id="SiteDetails">') && !html.contains('Photo Points')
        assert html.contains('var SiteDetailsViewModelInstanceViewModel = ["siteName","notes"];')
        assert html.contains('<select id="site"')
        // The activity JSON is embedded inside single quotes, with its double quotes
        // backslash-escaped.
        assert html.contains('var activityJson = \'{\\"activityId\\":\\"a1\\"')
        assert html.contains('var speciesProfileUrl = "http://localhost:8080/proxy/speciesProfile"')
        // Without an android param the android-only parts stay out;
        // mobileFallsBackToEmptyJsonAndShowsAndroidParts covers the other case.
        assert !html.contains('android')
    }

    @Test
    void activitiesList() {
        String html = render(['/bioActivity/_activities', '/layouts/_tail'])
        assert html.contains('<h4>Legend</h4>') && html.contains('record-search-form') && html.contains('facet-filters')
        assert html.contains('<p class="note">Records are checked before they are shared.</p>')
        // 500 is download.email.threshold from Config.
        assert html.contains('Downloads of more than 500 records')
        assert html.count('<img src="/assets/no-image-2.png"') == 2 && html.count('<div class="pagination">') == 2
        assert html.contains('Only records with a location are shown on the map.')
        assert html.contains('<div id="recordOrActivityMap" data-width="100%"></div>')
        assert html.contains('var user = [{"userId":"u1","displayName":"Sam"}][0];') && html.contains('doNotStoreFacetFilters = true;')
    }

    @Test
    void homePage() {
        String html = render(['/home/tabbed', '/layouts/_tail'])
        assert html.contains('<form action="/search" method="GET"')
        assert html.count('<p>12 records</p>') == 2
        assert html.contains('<tr data-facet="stateFacet" data-term="Victoria"><td>Victoria</td><td>8</td></tr>')
        // The term's ampersand must be HTML-escaped inside the attribute.
        assert html.contains('data-term="Port Phillip &amp; Westernport"')
        // Both URLs are spatial.wms.url and sld.polgon.highlight.url from Config, written out
        // unchanged.
        assert html.contains('var spatialWmsUrl = "http://localhost:8082/geoserver/wms?"')
        assert html.contains('var sldPolygonHighlightUrl = "http://localhost:8080/sld/polygon-highlight.sld"')
        assert html.contains('var geoServiceUrl = "/home/geoService"') && html.contains('var siteUrl = "/site"')
        // The raw-data dump appears only in development; see developmentShowsRawData.
        assert !html.contains('id="dump"')
    }

    @Test
    void organisationSites() {
        String html = render(['/organisation/_sites'])
        assert html.contains('<a href="/organisation/downloadShapefile/org1">') && html.contains('<table id="sites">')
    }

    @Test
    void outputEdit() {
        String html = render(['/output/edit', '/layouts/_tail'])
        assert html.contains('<title>Edit output | a1 | Creek Bend | River Watch')
        assert html.contains('<a href="/project/index/p1">River Watch</a>') && html.contains('<a href="/site/index/s1">Creek Bend</a>')
        assert html.contains('data-bind="value: data.waterTemperature"')
        // The Groovy literal yields Sam O\'Neil, so the apostrophe is JavaScript-escaped.
        assert html.contains('var outputData = {"waterTemperature":18};') && html.contains('var collector = "Sam O\\\'Neil";')
        // returnTo is the absolute project link, grails.serverURL plus /project/index/p1,
        // URL-encoded as a parameter, so : gives %3A and / gives %2F.
        assert html.contains('var deleteUrl = "/output/delete/o1?returnTo=http%3A%2F%2Flocalhost%3A8080%2Fproject%2Findex%2Fp1"')
        assert html.contains('var updateUrl = "/output/ajaxUpdate/o1"')
    }

    @Test
    void outputIndex() {
        String html = render(['/output/index', '/layouts/_tail'])
        assert html.contains('<body><p><a href="/output/index" class="discreet">Outputs</a><span class="divider">/</span></p>')
        assert html.contains('<h1>Create output</h1>') && html.contains('<a href="/output/edit/o1">Edit</a>')
        assert html.contains('<span data-bind="text: data.waterTemperature"></span>')
        // Here the activity end date stays in ISO form, not day-month-year.
        assert html.contains('var activityEndDate = "2024-03-06T00:00:00Z";')
        // Outside development the data block is empty apart from its line break.
        assert html.contains('<pre id="data">\n</pre>')
    }

    // The rules the jobs rest on

    @Test
    void datesShowAsDayMonthYear() {
        // The string parses as a ZonedDateTime and formats as dd-MM-yyyy: day 05, month 03, year
        // 2024.
        assert DateUtils.isoToDisplayFormat('2024-03-05T00:00:00Z') == '05-03-2024'
        // null and the empty string are both false under Groovy truth, so nothing is parsed and
        // the result is the empty string.
        assert DateUtils.isoToDisplayFormat(null) == '' && DateUtils.isoToDisplayFormat('') == ''
    }

    @Test
    void outputNamesBecomeOneWord() {
        // outputModels is emptied so that only the output's name drives the block id.
        String html = render(['/activity/mobile']) { it.metaModel.outputs = ['Water Quality (2)']; it.outputModels = [:] }
        assert html.contains('id="WaterQuality2"')
    }

    @Test
    void headUsesResourcesWhenInstalled() {
        // With the resources plugin named, the head and tail are expected to use r-tag bundles
        // under /static/ instead of asset or header-footer links.
        System.setProperty('grails.plugins', 'resources')
        String html = render(['/layouts/_head', '/layouts/_tail'])
        assert html.contains('<link rel="stylesheet" href="/static/bundle-application.css"/>')
        assert html.contains('<script type="text/javascript" src="/static/bundle-application.js"></script>')
        assert !html.contains('/assets/') && !html.contains(BASE_URL)
    }

    @Test
    void headWithoutAssetLinks() {
        // An empty assetLinks list must leave no link-with-href elements in the head.
        assert !render(['/layouts/_head']) { it.assetLinks = [] }.contains('<link href=')
    }

    @Test
    void tailLeavesOutExcludedScripts() {
        // The named argument config: is gathered into a Map and so selects the Map-first render
        // overload.
        String html = render(['/layouts/_tail'], config: 'headerAndFooter.excludeApplicationJs = true')
        assert !html.contains('/js/application.js') && html.contains('/js/bootstrap.js')
        html = render(['/layouts/_tail'], config: 'headerAndFooter.excludeBootstrapJs = true')
        assert html.contains('/js/application.js') && !html.contains('/js/bootstrap.js')
    }

    @Test
    void editPrintView() {
        // printView switches to the nrmPrint layout, drops help icons and writes dates as text
        // spans.
        String html = render(['/activity/edit']) { it.printView = true }
        assert html.contains('<meta name="layout" content="nrmPrint"/>') && html.contains('<title>Print | Site Visit activity</title>')
        assert !html.contains('help-icon') && !html.contains("project's dates")
        assert html.contains('<span data-bind="text: plannedEndDate.date"></span>')
    }

    @Test
    void mobileFallsBackToEmptyJsonAndShowsAndroidParts() {
        String html = render(['/activity/mobile', '/layouts/_tail']) {
            // A null activity and themes and an empty sites list must fall back to '{}' and '[]',
            // and the android param enables platform and closeOnSave.
            it.activity = null; it.sites = []; it.themes = null; it.params = [android: 'true']
        }
        assert html.contains("var activityJson = '{}';") && html.contains("var sitesJson = '[]';") && html.contains("var themesJson = '[]';")
        assert html.contains('var platform = "android";') && html.contains('var closeOnSave = true;')
    }

    @Test
    void activitiesThresholdFallbackAndHiddenNote() {
        // With the threshold null the page falls back to 200, and the note and data-sharing text
        // are both switched off.
        String html = render(['/bioActivity/_activities'], config: 'download.email.threshold = null') {
            it.hubConfig.content.showNote = false; it.isProjectContributingDataToALA = false
        }
        assert html.contains('Downloads of more than 200 records') && !html.contains('class="note"')
        assert !html.contains('national biodiversity data portal')
    }

    @Test
    void homeErrorsAndFallback() {
        // The flash error is HTML-escaped and takes the place of the geoPoints error.
        String html = render(['/home/tabbed']) { it.flash = [error: 'Search <failed>']; it.geoPoints.error = 'Index down' }
        assert html.contains('<div class="error"><p>Search &lt;failed&gt;</p>') && !html.contains('Index down')
        html = render(['/home/tabbed']) { it.geoPoints.error = 'Index down' }
        assert html.contains('<p>Index down</p>') && !html.contains('id="results"')
        // A zero total gives the no-results block and no error block.
        html = render(['/home/tabbed']) { it.geoPoints = [hits: [total: 0]] }
        assert html.contains('<div id="no-results">') && !html.contains('class="error"')
    }

    @Test
    void developmentShowsRawData() {
        // In development the raw model is dumped, HTML-escaped, on the home page and both output
        // pages.
        System.setProperty('grails.env', 'development')
        assert render(['/home/tabbed']).contains('geoPoints: {"hits":{"total":12}')
        assert render(['/output/edit']).contains('<pre id="dump">\nactivity: {&quot;activityId&quot;:&quot;a1&quot;')
        String index = render(['/output/index']) { it.site.name = 'Creek <i>Bend</i>' }
        assert index.contains('<pre id="data">\nactivity: {&quot;activityId&quot;') && index.contains('&quot;Creek &lt;i&gt;Bend&lt;/i&gt;&quot;')
    }

    @Test
    void sitesWithoutShapefileDownload() {
        String html = render(['/organisation/_sites']) { it.showShapefileDownload = false }
        assert !html.contains('downloadShapefile') && html.contains('<table id="sites">')
    }

    @Test
    void outputIndexEditHeading() {
        // create false switches the heading from Create to Edit.
        String html = render(['/output/index']) { it.create = false }
        assert html.contains('<h1>Edit output</h1>') && !html.contains('Create output')
    }
}
