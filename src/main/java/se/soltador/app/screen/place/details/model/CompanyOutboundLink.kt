/*
 * Models a company's outbound links as one interface with three data-class variants. Each variant
 * fixes its own icon, display text, content description resource and link type string. The shared
 * analyticEntities getter then builds analytics properties from whichever url and linkType the
 * variant supplies.
 */
package se.soltador.app.screen.place.details.model

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons

/**
 * A displayable outbound link of a company, such as a website or an Instagram account.
 */
interface CompanyOutboundLink {
    val icon: Int
    val text: String
    val url: String
    val contentDescription: Int
    val linkType: String

    /**
     * Recomputed on every access, returning a fresh two-element array holding the URL and the link
     * type.
     */
    val analyticEntities: Array<AnalyticEntity>
        get() = arrayOf(
                AnalyticEntity(Analytic.Property.LINK_URL, url),
                AnalyticEntity(Analytic.Property.LINK_TYPE, linkType)
        )

    data class Instagram(val accountName: String) : CompanyOutboundLink {
        override val icon = Icons.Brand.Instagram
        override val text = "@$accountName"
        override val url = String.format("https://www.instagram.com/%s", accountName)
        override val contentDescription = R.string.cdesc_instagram
        override val linkType = "instagram"
    }

    data class CompanyWebsite(override val url: String) : CompanyOutboundLink {
        override val icon = Icons.Ui.Website
        override val text = url.replace(Regex("(http|https)://"), "")
        override val contentDescription = R.string.cdesc_website
        override val linkType = "company_website"
    }

    data class AssociationWebsite(override val url: String) : CompanyOutboundLink {
        override val icon = Icons.Ui.Website
        override val text = url
        override val contentDescription = R.string.cdesc_website
        override val linkType = "association_website"
    }
}
