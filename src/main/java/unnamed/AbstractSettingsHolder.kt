/*
 * Abstract class that implements ModuleSettingsHolder and adds no members of its own.
 */
package unnamed

abstract class AbstractSettingsHolder : ModuleSettingsHolder
