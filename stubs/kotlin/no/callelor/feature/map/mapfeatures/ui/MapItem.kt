/* Stand-in for the map library's bottom-menu item: something the map's menu shows (a button, or nothing). */
package no.callelor.feature.map.mapfeatures.ui

interface MapItem
