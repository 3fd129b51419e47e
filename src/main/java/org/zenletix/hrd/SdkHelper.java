package org.zenletix.hrd;

/**
 * Placeholder for an SDK helper; the application only declares a field of this type.
 */
class SdkHelper {
}
