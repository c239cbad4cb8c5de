package com.dorbelix.leone.model

/**
 * Representa um canal de conteúdo para transmissão.
 *
 * Esta classe encapsula as informações de transmissão, como nome, link, logotipo,
 * e outros atributos opcionais como cabeçalhos, user-agent e informações de DRM.
 *
 * Instâncias podem ser construídas com [Builder].
 *
 * @property name O nome do canal
 * @property link O URL de transmissão principal para o canal
 * @property logo URL do logotipo do canal
 * @property userAgent User-agent para as solicitações de transmissão
 * @property cookie Cookies da transmissão
 * @property referer Cabeçalho Referer
 * @property origin Cabeçalho Origin
 * @property drmScheme Esquema DRM
 * @property drmLicense Licença DRM
 * @property header Headers personalizados adicionais
 */
public data class ContentBean(
    val name: String?,
    val link: String,
    val logo: String?,
    val userAgent: String?,
    val cookie: String?,
    val referer: String?,
    val origin: String?,
    val drmScheme: String?,
    val drmLicense: String?,
    val header: String?
) {

    /**
     * True only when name contains query, ignoring case. A null name never matches, and an empty
     * query matches any non-null name.
     */
    public fun isMatchesQuery(query: String): Boolean {
        return name?.contains(query, ignoreCase = true) == true

    }

    /**
     * Fluent builder: every setter returns this so calls can be chained. Fields that are never set
     * become null in the result, except link.
     */
    public class Builder {
        /**
         * name, userAgent, referer and origin are public, so they can also be assigned directly
         * without their setters.
         */
        var name: String? = null
        /**
         * Starts as an empty string because ContentBean.link is non-null. build() passes it
         * through as is, so an unset link gives "".
         */
        private var link: String = ""
        private var logo: String? = null
        var userAgent: String? = null
        private var cookie: String? = null
        var referer: String? = null
        var origin: String? = null
        private var drmScheme: String? = null
        private var drmLicense: String? = null
        private var header: String? = null

        fun name(name: String?): Builder {
            this.name = name
            return this
        }

        fun link(link: String): Builder {
            this.link = link
            return this
        }

        fun logo(logo: String?): Builder {
            this.logo = logo
            return this
        }

        fun userAgent(userAgent: String?): Builder {
            this.userAgent = userAgent
            return this
        }

        fun cookie(cookie: String?): Builder {
            this.cookie = cookie
            return this
        }

        fun referer(referer: String?): Builder {
            this.referer = referer
            return this
        }

        fun origin(origin: String?): Builder {
            this.origin = origin
            return this
        }

        fun drmScheme(drmScheme: String?): Builder {
            this.drmScheme = drmScheme
            return this
        }

        fun drmLicense(drmLicense: String?): Builder {
            this.drmLicense = drmLicense
            return this
        }

        fun header(header: String?): Builder {
            this.header = header
            return this
        }

        /**
         * Each call makes a new ContentBean from the current values, so the builder can be reused.
         */
        fun build(): ContentBean {
            return ContentBean(
                name = name,
                link = link,
                logo = logo,
                userAgent = userAgent,
                cookie = cookie,
                referer = referer,
                origin = origin,
                drmScheme = drmScheme,
                drmLicense = drmLicense,
                header = header
            )
        }
    }
}
