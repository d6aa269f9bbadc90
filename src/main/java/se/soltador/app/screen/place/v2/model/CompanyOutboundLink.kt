/*
 * Models the external links shown for a place. Each variant supplies display text, a target URL,
 * icon and content-description resource ids and a link-type tag, and the shared getter builds
 * analytics properties from the URL and tag. Instagram derives both its text and its URL from the
 * account name, while the website variants take the URL directly.
 */
package se.soltador.app.screen.place.v2.model

import se.soltador.app.R
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity

sealed interface CompanyOutboundLink {
	val text: String
	val url: String
	val icon: Int
	val contentDescription: Int
	val linkType: String

	/**
	 * Built again on each read from the variant's url and linkType.
	 */
	val analyticEntities: Array<AnalyticEntity>
		get() = arrayOf(
			AnalyticEntity(Analytic.Property.LINK_URL, url),
			AnalyticEntity(Analytic.Property.LINK_TYPE, linkType)
		)

	data class Instagram(val accountName: String) : CompanyOutboundLink {
		override val text: String = "@$accountName"
		override val url: String = "https://www.instagram.com/$accountName"
		override val icon: Int = R.drawable.ic_instagram_24dp
		override val contentDescription: Int = R.string.external_instagram_link_cd
		override val linkType: String = "instagram"
	}

	data class CompanyWebsite(override val url: String) : CompanyOutboundLink {
		override val text: String = url.replace("(http|https)://".toRegex(), "")
		override val icon: Int = R.drawable.ic_link_24dp
		override val contentDescription: Int = R.string.external_company_website_link_cd
		override val linkType: String = "company_website"
	}

	data class AssociationWebsite(override val url: String) : CompanyOutboundLink {
		/**
		 * Unlike CompanyWebsite, the full URL is shown with its scheme.
		 */
		override val text: String = url
		override val icon: Int = R.drawable.ic_link_24dp
		override val contentDescription: Int = R.string.external_company_website_link_cd
		override val linkType: String = "association_website"
	}
}
