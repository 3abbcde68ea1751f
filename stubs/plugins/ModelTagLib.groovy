/*
 * Plain stand-in for the model-driven forms plugin's md tag library, which can't be had: each tag
 * writes markup or a script assignment computed from the names of the model's dataModel fields.
 */
package plugins

import groovy.json.JsonOutput

class ModelTagLib {
    static namespace = 'md'

    def modelStyles = { attrs, body -> out << "<style type=\"text/css\">${names(attrs).collect { ".$it {}" }.join(' ')}</style>" }

    def modelView = { attrs, body ->
        names(attrs).each { name ->
            out << (attrs.edit ? "<label for=\"$name\">$name</label><input type=\"text\" id=\"$name\" data-bind=\"value: data.$name\"/>"
                    : "<span data-bind=\"text: data.$name\"></span>")
        }
    }

    def jsModelObjects = assignment('ModelObjects')
    def jsViewModel = assignment('ViewModel')
    def jsRemoveBeforeSave = assignment('RemoveBeforeSave')
    def jsLoadModel = assignment('LoadModel')

    private Closure assignment(String suffix) {
        return { attrs, body -> out << "var ${attrs.viewModelInstance ?: 'output'}$suffix = ${JsonOutput.toJson(names(attrs))};" }
    }

    private static List names(Map attrs) { (attrs.model?.dataModel ?: [])*.name }
}
