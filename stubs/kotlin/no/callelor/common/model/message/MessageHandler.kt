/* Stand-in for the maker's message handler: the device's messages (toasts). */
package no.callelor.common.model.message

typealias MessageHandler = no.callelor.common.model.device.DeviceInfo
