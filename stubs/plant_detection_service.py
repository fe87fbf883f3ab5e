"""Stand-in for the PlantDetectionService, a plant recognition server that can't be had: it keeps each
photo and answers one of two plants by the photo's checksum, on 127.0.0.1 at port 9090 or the one given."""
import base64, hashlib, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.etree import ElementTree

BASE = '/PlantDetectionService/'
ENVELOPE = '<s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"><s:Body>%s</s:Body></s:Envelope>'
FIELDS = ('plantId plantName plantNameAr plantDescription plantDescriptionAr plantLocation plantLocationAr '
          'plantBenefit plantBenefitAr plantDamage plantDamageAr similarPlant similarPlantAr plantPhoto').split()
PLANTS = [('1', 'Aloe', 'الصبار', 'Succulent', 'عصاري', 'Arabia', 'الجزيرة', 'Burns', 'الحروق', 'Sap', 'العصارة',
           'Agave', 'الأغاف'),
          ('2', 'Castor', 'الخروع', 'Shrub', 'شجيرة', 'Africa', 'أفريقيا', 'Oil', 'زيت', 'Seeds', 'البذور',
           'Cassava', 'الكسافا')]
PHOTOS = {}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path.split('?')[0] != BASE + 'services/PlantDetector':
            return self.send_error(404)
        try:
            body = ElementTree.fromstring(self.rfile.read(int(self.headers['Content-Length'])))
            image = base64.b64decode(body.find('.//image').text, validate=True)
        except Exception:
            image = b''
        if not image.startswith(b'\xff\xd8'):
            return self.reply(500, ENVELOPE % '<s:Fault><faultcode>s:Client</faultcode><faultstring>No JPEG</faultstring></s:Fault>')
        name = hashlib.sha1(image).hexdigest()
        PHOTOS[BASE + 'results/%s.jpg' % name] = image
        fields = zip(FIELDS, PLANTS[int(name, 16) % len(PLANTS)] + (name,))
        self.reply(200, ENVELOPE % ('<detectPlantResponse>%s</detectPlantResponse>'
                                    % ''.join('<%s>%s</%s>' % (key, value, key) for key, value in fields)))

    def do_GET(self):
        if self.path not in PHOTOS:
            return self.send_error(404)
        self.reply(200, PHOTOS[self.path], 'image/jpeg')

    def reply(self, status, body, content_type='text/xml; charset=utf-8'):
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.end_headers()
        self.wfile.write(body.encode() if isinstance(body, str) else body)


ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 9090), Handler).serve_forever()
