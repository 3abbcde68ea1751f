/*
 * Stand-in for Grails' Environment: the current environment's name comes from the grails.env
 * system property, production when it is unset.
 */
package grails.util

class Environment {
    final String name

    private Environment(String name) { this.name = name }

    static Environment getCurrent() { new Environment(System.getProperty('grails.env', 'production')) }
}
