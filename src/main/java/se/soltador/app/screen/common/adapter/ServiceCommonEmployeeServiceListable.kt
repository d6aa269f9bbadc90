package se.soltador.app.screen.common.adapter

import se.soltador.app.common.model.ServiceInfo

/**
 * Common data of a service item in employee and service lists.
 */
interface ServiceCommonEmployeeServiceListable {
    /**
     * Compared field by field by areServiceInfosEqual in this package.
     */
    val serviceInfo: ServiceInfo
}
